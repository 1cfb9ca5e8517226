/*
 * Runs the screen that Screens shows as id 17: paint draws the title over its menu, and update
 * sends the first two items to the phone's browser with seriesId or avatarsId in the query. Every
 * other item is left to the menu's own actions.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import phone.Midlet;

/**
 * The publisher's "more games" screen: its series and avatars pages, then back.
 */
public final class Portal {
    public static int seriesId = 0;
    public static int avatarsId = 100;
    public static Menu menu = null;
    private static int titleId = 0;

    /**
     * The title is the localized string of the given id.
     */
    public static void show(byte titleId, Menu menu) {
        Portal.titleId = titleId;
        Portal.menu = menu;
    }

    public static void paint(Graphics graphics) {
        graphics.setColor(0xFFFFFF);
        graphics.drawString(Screens.getString(titleId), Settings.screenWidth >> 1, TextPanel.lineHeight, Graphics.TOP | Graphics.HCENTER);
        menu.paint(graphics);
    }

    /**
     * Items 0 and 1 open the series and avatars pages; the rest run their menu action.
     */
    public static void update() {
        // Checked before menu.update: the portal menu that Screens.init builds gives items 0 and 1
        // action -1, so this is where they are handled.
        if ((Input.firePressed || Input.softkey1Pressed) && menu.selected < 2) {
            // Reset first, so the same press is not taken again on the next tick.
            Input.reset();
            Midlet.openUrl(menu.selected == 0 ? "http://publisher.example/series.php?id=" + seriesId : "http://publisher.example/avatars.php?id=" + avatarsId);
        } else {
            menu.update();
        }
    }
}
