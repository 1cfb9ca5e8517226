/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class VertexBuffer {
    private VertexArray positions;
    private VertexArray normals;
    private VertexArray texCoords;

    /**
     * Drops scale and bias; M3G's getPositions writes them into a non-null scaleBias array.
     */
    public void setPositions(VertexArray positions, float scale, float[] bias) {
        this.positions = positions;
    }

    public VertexArray getPositions(float[] scaleBias) {
        return positions;
    }

    public void setNormals(VertexArray normals) {
        this.normals = normals;
    }

    public VertexArray getNormals() {
        return normals;
    }

    public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
        this.texCoords = texCoords;
    }

    public VertexArray getTexCoords(int index, float[] scaleBias) {
        return texCoords;
    }
}
