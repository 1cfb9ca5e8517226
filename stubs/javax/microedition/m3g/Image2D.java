/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Image2D {
    public static final int RGBA = 100;

    /**
     * Ignores the image, unlike M3G.
     */
    public Image2D(int format, Object image) {
    }
}
