/*
 * Keeps one global table, shared across the game, of appearances keyed by texture name.
 */
package unnamed;

import java.util.Hashtable;

/**
 * The M3G appearances of the loaded textures, by texture name.
 */
public final class TextureCache {
    public static final Hashtable appearances = new Hashtable();
}
