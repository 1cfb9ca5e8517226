/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class PolygonMode {
    public static final int CULL_BACK = 160;
    public static final int SHADE_SMOOTH = 165;
    public static final int WINDING_CCW = 168;

    public void setPerspectiveCorrectionEnable(boolean enable) {
    }

    /**
     * Drops every setting; M3G stores them for its getters.
     */
    public void setCulling(int mode) {
    }

    public void setShading(int mode) {
    }

    public void setWinding(int mode) {
    }
}
