/* Stand-in for the JSR 184 (M3G) class of this name: MicroEmulator has no M3G. It keeps only what the game reads back and draws no 3D. */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
    private static final Graphics3D instance = new Graphics3D();
    private Graphics target;
    private int x, y, width, height;

    public static Graphics3D getInstance() {
        return instance;
    }

    public void bindTarget(Object target) {
        this.target = (Graphics) target;
    }

    public void releaseTarget() {
        target = null;
    }

    public void setViewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Fills the viewport of the bound Graphics with the background colour. */
    public void clear(Background background) {
        // M3G's clear also clears the depth buffer.
        target.setColor(background.getColor());
        target.fillRect(x, y, width, height);
    }

    public void resetLights() {
    }

    public int addLight(Light light, Transform transform) {
        // Always 0; M3G returns each added light's index.
        return 0;
    }

    public void setCamera(Camera camera, Transform transform) {
    }

    /**
     * Renders nothing, unlike M3G.
     */
    public void render(Node node, Transform transform) {
    }
}
