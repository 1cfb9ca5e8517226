/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Material {
    public static final int DIFFUSE = 2048;
    public static final int EMISSIVE = 4096;
    public static final int SPECULAR = 8192;

    /**
     * Drops the colour; M3G stores it.
     */
    public void setColor(int target, int argb) {
    }

    public void setShininess(float shininess) {
    }
}
