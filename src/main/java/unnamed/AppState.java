/*
 * Holds the global switch that MainCanvas reads on every tick and paint to pick Game, Flow or
 * Screens, and the rotation flag that Drawing and the softkey layout read.
 */
package unnamed;

/**
 * Which part of the game has the screen (1 game, 2 menu screens, 3 text screen) and whether the
 * display is turned by 90 degrees.
 */
public final class AppState {
    public static final byte GAME = 1;
    public static final byte MENU = 2;
    public static final byte TEXT = 3;
    /**
     * Starts on the menu part, which Midlet fills with the main menu.
     */
    public static byte state = MENU;
    public static boolean rotated = false;

    public static void set(byte state) {
        AppState.state = state;
    }

    public static boolean isRotated() {
        return rotated;
    }
}
