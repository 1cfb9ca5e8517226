/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Mesh extends Node {
    private final VertexBuffer vertices;
    private final IndexBuffer triangles;
    private Appearance appearance;

    public Mesh(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance) {
        this.vertices = vertices;
        this.triangles = triangles;
        this.appearance = appearance;
    }

    public VertexBuffer getVertexBuffer() {
        return vertices;
    }

    public IndexBuffer getIndexBuffer(int index) {
        return triangles;
    }

    /**
     * Ignores the index; M3G throws IndexOutOfBoundsException for any index beyond its submeshes.
     */
    public Appearance getAppearance(int index) {
        return appearance;
    }

    public void setAppearance(int index, Appearance appearance) {
        this.appearance = appearance;
    }
}
