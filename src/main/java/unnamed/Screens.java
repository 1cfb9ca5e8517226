/*
 * Drives the MENU part of the app. show records a screen id and its Menu and switches AppState;
 * paint and update dispatch on that id (17 to Portal, 111 drawing the game behind the select box,
 * 18 adding the level line), and the shown Menu does the rest. init must run first: it loads the
 * localized strings every class reads through getString and builds the shared menus, whose widths
 * depend on those strings. needsRepaint is the flag the canvas loop checks before repainting a
 * non-game screen.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu screens (8 main menu, 17 portal, 18 result, 111 select box over the game), the shared
 * art, the localized strings and the softkey labels.
 */
public final class Screens {
    /**
     * Starts true, so the first tick paints the first screen.
     */
    public static boolean needsRepaint = true;
    public static Image backgroundTile = null;
    public static SpriteGroup cornerIcon = null;
    /**
     * One shared player, so a new sound closes the one before it.
     */
    public static final SoundPlayer soundPlayer = new SoundPlayer();
    public static Menu mainMenu = null;
    public static Menu selectBox = null;
    public static Menu resultList = null;
    /** The result screen is its list under the level reached. */
    public static Menu resultScreen = null;
    public static boolean selectBoxEnabled = false;
    public static byte screenId = 0;
    public static Menu shown = null;
    private static ConfigFile strings = null;

    /**
     * Needs Settings.languageIndex set: the strings are read from lang_<locale>.ini.
     */
    public static void init() throws IOException {
        strings = new ConfigFile("lang_" + Settings.getCurrentLocale() + ".ini");
        backgroundTile = Image.createImage("/tile.png");
        cornerIcon = new SpriteGroup(Image.createImage("/sprites.png"));
        // Each Menu pairs string ids with action bytes for Flow.handleAction; e.g. choosing the
        // second main-menu item runs action 7.
        mainMenu = new Menu(new int[] {1, 2, 3}, new byte[] {1, 7, 4});
        selectBox = new Menu(new int[] {4, 5, 6}, new byte[] {2, 5, 3});
        resultList = new Menu(new int[] {7, 6}, new byte[] {1, 3});
        resultScreen = resultList;
        // The first two actions are -1 because Portal.update handles those items itself.
        Portal.menu = new Menu(new int[] {8, 9, 10}, new byte[] {-1, -1, 3});
    }

    public static String getString(int id) {
        String text = strings.getString(String.valueOf(id));
        // A missing id shows as its number, e.g. '99' when the strings file has no key 99.
        return text == null ? String.valueOf(id) : text;
    }

    public static TextPanel createPanel(int id) {
        return new TextPanel(getString(id));
    }

    /**
     * The main menu and the result screen end the running game.
     */
    public static void show(byte id, Menu menu) {
        screenId = id;
        shown = menu;
        if (id == 8 || id == 18) {
            selectBoxEnabled = false;
        }
        AppState.set(AppState.MENU);
        needsRepaint = true;
    }

    public static void paint(Graphics graphics) {
        // Cleared here, so the loop stops repainting this screen until input or a screen change
        // sets the flag again.
        needsRepaint = false;
        if (screenId == 17) {
            Portal.paint(graphics);
            return;
        }
        if (screenId == 111) {
            // Screen 111 is the select box: the game scene is drawn first and the menu over it.
            Game.paint(graphics);
        } else if (screenId == 18) {
            graphics.setColor(0xFFFFFF);
            // E.g. string 11 followed by ' 3' after level 3, centred one line down from the top.
            graphics.drawString(getString(11) + " " + Game.level, Settings.screenWidth >> 1, TextPanel.lineHeight, Graphics.TOP | Graphics.HCENTER);
        }
        shown.paint(graphics);
    }

    public static void update() {
        if (screenId == 17) {
            Portal.update();
        } else {
            shown.update();
        }
    }

    /**
     * Draws the labels of the string ids in the bottom corners, turned with the display; -1 draws
     * none.
     */
    public static void drawSoftkeys(Graphics graphics, int left, int right) {
        Font font = Font.getDefaultFont();
        // Rotated, the player sees a screen screenHeight wide and screenWidth tall, so the right
        // edge and bottom row come from the swapped sizes; drawText then turns these coordinates
        // onto the display.
        int w = AppState.isRotated() ? Settings.screenHeight : Settings.screenWidth;
        int y = (AppState.isRotated() ? Settings.screenWidth : Settings.screenHeight) - font.getHeight();
        graphics.setFont(font);
        graphics.setColor(0xFFFFFF);
        if (left != -1) {
            Drawing.drawText(graphics, getString(left), 2, y);
        }
        if (right != -1) {
            // The right label ends 2 pixels from the player's right edge: w 320 and a label 40
            // wide give x 278.
            Drawing.drawText(graphics, getString(right), w - 2 - font.stringWidth(getString(right)), y);
        }
    }
}
