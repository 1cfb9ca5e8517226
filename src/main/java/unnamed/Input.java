/*
 * Keeps one static flag per logical key, set on press and cleared on release by MainCanvas, and
 * read on each tick by Menu, Game, Portal and the other screens. A flag stays set while the key is
 * held, so a screen that handles fire or a softkey calls reset to keep the same press from acting
 * again. A pointer release stores its position with state 2 and asks for a repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Key and pointer state, written by the canvas and read by the screens on each update.
 */
public final class Input {
    public static boolean upPressed = false;
    public static boolean downPressed = false;
    public static boolean leftPressed = false;
    public static boolean rightPressed = false;
    public static boolean firePressed = false;
    public static boolean softkey1Pressed = false;
    public static boolean softkey2Pressed = false;
    /** 2 after the pointer was released, 0 when the tap has been used. */
    public static int pointerState = 0;
    public static int pointerX = 0;
    public static int pointerY = 0;

    public static void reset() {
        upPressed = downPressed = leftPressed = rightPressed = firePressed = false;
        softkey1Pressed = softkey2Pressed = false;
        pointerState = 0;
    }

    /**
     * Softkeys come from the configured key codes (softkey3 acts as fire, the delete key as
     * softkey2); every other key from its game action.
     */
    public static void key(int keyCode, int gameAction, boolean pressed) {
        // The tests run in order, so a configured softkey code wins over any game action the
        // device maps to it, and only one flag changes per event.
        if (keyCode == Settings.softkey1Code || keyCode == Settings.softkey11Code) {
            softkey1Pressed = pressed;
        } else if (keyCode == Settings.softkey2Code || keyCode == Settings.softkey22Code || keyCode == Settings.deleteKeyCode) {
            softkey2Pressed = pressed;
        } else if (keyCode == Settings.softkey3Code || gameAction == Canvas.FIRE) {
            firePressed = pressed;
        } else if (gameAction == Canvas.UP) {
            upPressed = pressed;
        } else if (gameAction == Canvas.DOWN) {
            downPressed = pressed;
        } else if (gameAction == Canvas.LEFT) {
            leftPressed = pressed;
        } else if (gameAction == Canvas.RIGHT) {
            rightPressed = pressed;
        }
    }

    public static void pointer(int x, int y, int state) {
        pointerX = x;
        pointerY = y;
        pointerState = state;
        Screens.needsRepaint = true;
    }
}
