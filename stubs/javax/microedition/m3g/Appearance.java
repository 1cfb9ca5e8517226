/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Appearance {
    private Material material;

    public void setMaterial(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public void setPolygonMode(PolygonMode polygonMode) {
    }

    /**
     * Drops the texture; M3G keeps it for getTexture.
     */
    public void setTexture(int index, Texture2D texture) {
    }
}
