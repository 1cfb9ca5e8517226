/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

public class Transform {
    /**
     * Keeps no matrix, unlike M3G.
     */
    public void setIdentity() {
    }

    public void postTranslate(float tx, float ty, float tz) {
    }

    public void postScale(float sx, float sy, float sz) {
    }

    public void postRotate(float angle, float ax, float ay, float az) {
    }
}
