/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class VertexArray {
    private final short[] values;
    private final int components;

    /**
     * Ignores componentSize; M3G rejects short values on a 1-byte array.
     */
    public VertexArray(int numVertices, int numComponents, int componentSize) {
        values = new short[numVertices * numComponents];
        components = numComponents;
    }

    public void set(int firstVertex, int numVertices, short[] values) {
        System.arraycopy(values, 0, this.values, firstVertex * components, numVertices * components);
    }

    public void get(int firstVertex, int numVertices, short[] values) {
        System.arraycopy(this.values, firstVertex * components, values, 0, numVertices * components);
    }
}
