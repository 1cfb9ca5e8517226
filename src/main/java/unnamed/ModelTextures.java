/*
 * Maps a texture quality and a model type to a texture directory: the type's index in modelTypes
 * selects a column of directoryByQuality[quality], and that value indexes directories. E.g.
 * quality 1 and type fire give column 2, value 3, glow_high.
 */
package unnamed;

/**
 * Where the model textures lie: /res/<directory>/<name>.png, the directory picked by texture
 * quality and model type.
 */
public final class ModelTextures {
    public static final NameList directories = new NameList("low,high,glow_low,glow_high");
    public static final NameList modelTypes = new NameList("stone," + Game.glowTypeA + "," + Game.glowTypeB + "," + Game.glowTypeC);
    /** For each texture quality, the index in directories for each entry of modelTypes. */
    public static final byte[][] directoryByQuality = {
            {0, 2, 2, 2},
            {1, 3, 3, 3}
    };
}
