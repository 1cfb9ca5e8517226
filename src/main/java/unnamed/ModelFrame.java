/*
 * Parses one frame of a model into per-axis short arrays for vertices and normals and float arrays
 * for texture coordinates, and sets the inherited position from the model's pos entry. The texture
 * comes from a NameList and an index. Both ByteMaps start empty and hold meshes keyed by byte.
 */
package unnamed;

/**
 * One frame of a model: its placement, vertex data and texture names, and the meshes built from
 * them (key 10 for its own, the next frame's id for a blend).
 */
public final class ModelFrame extends Placement {
    public final byte id;
    public final int vertexCount;
    public final short[] vertexX;
    public final short[] vertexY;
    public final short[] vertexZ;
    public final int normalCount;
    public final short[] normalX;
    public final short[] normalY;
    public final short[] normalZ;
    public final int texCoordCount;
    public final float[] texU;
    public final float[] texV;
    public NameList textureNames;
    public int textureIndex;
    public final ByteMap meshes = new ByteMap();
    public final ByteMap morphMeshes = new ByteMap();

    /**
     * Reads "<name>.<id>.v" and ".n" (x,y,z per vertex) and ".t" (u,v per vertex); the position
     * ("<name>.pos") and textures ("<name>.textures", "<name>.texture") are the model's.
     */
    public ModelFrame(ConfigFile data, String name, byte id) {
        this.id = id;
        // E.g. model 'tree', frame 0 reads tree.0.v, tree.0.n and tree.0.t.
        String[] vertices = ConfigFile.splitList(data.getString(name + "." + id + ".v"));
        String[] normals = ConfigFile.splitList(data.getString(name + "." + id + ".n"));
        String[] texCoords = ConfigFile.splitList(data.getString(name + "." + id + ".t"));
        // Three numbers per vertex, so 9 entries give 3 vertices; a remainder of one or two values
        // is ignored.
        vertexCount = vertices.length / 3;
        vertexX = column(vertices, 0, 3);
        vertexY = column(vertices, 1, 3);
        vertexZ = column(vertices, 2, 3);
        normalCount = normals.length / 3;
        normalX = column(normals, 0, 3);
        normalY = column(normals, 1, 3);
        normalZ = column(normals, 2, 3);
        texCoordCount = texCoords.length / 2;
        texU = new float[texCoordCount];
        texV = new float[texCoordCount];
        for (int i = 0; i < texCoordCount; i++) {
            // Each pair is u then v.
            texU[i] = Float.parseFloat(texCoords[2 * i]);
            texV[i] = Float.parseFloat(texCoords[2 * i + 1]);
        }
        // Every frame of a model reads the same textures, texture and pos keys, so its frames
        // start with equal texture lists, index and position.
        textureNames = new NameList(data.getString(name + ".textures"));
        textureIndex = data.getInt(name + ".texture", 0);
        String[] position = ConfigFile.splitList(data.getString(name + ".pos"));
        posX = Float.parseFloat(position[0]);
        posY = Float.parseFloat(position[1]);
        posZ = Float.parseFloat(position[2]);
    }

    /**
     * Takes every stride-th value starting at first: values 1,2,3,4,5,6 with first 1 and stride 3
     * give 2 and 5.
     */
    private static short[] column(String[] values, int first, int stride) {
        short[] column = new short[values.length / stride];
        for (int i = 0; i < column.length; i++) {
            // parseShort throws for text that is not an integer in -32768..32767, and that
            // exception leaves the constructor.
            column[i] = Short.parseShort(values[first + i * stride]);
        }
        return column;
    }
}
