/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Light extends Node {
    public static final int DIRECTIONAL = 129;

    /**
     * Stores nothing, unlike M3G's Light.
     */
    public void setMode(int mode) {
    }

    public void setColor(int rgb) {
    }

    public void setIntensity(float intensity) {
    }
}
