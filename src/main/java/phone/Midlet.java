/*
 * Starts the game once: startApp builds the canvas, loads the settings and resources, puts the
 * main menu up and starts the canvas thread. The static instance and canvas let other classes open
 * URLs and resources, or quit, without holding a reference to the MIDlet.
 */
package phone;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Logger;
import unnamed.Screens;
import unnamed.Settings;

/**
 * The MIDlet the phone starts: it reads the settings, shows the main menu and runs the loop.
 */
public final class Midlet extends MIDlet {
    /** The full-screen canvas, created before the settings are read. */
    public static Object canvas = null;
    /**
     * Set in startApp; openUrl and quit go through it.
     */
    private static Midlet instance = null;

    protected void startApp() {
        // startApp is called again after a pause, and the non-null canvas keeps a second thread
        // and fresh state from being made.
        if (canvas != null) {
            return;
        }
        instance = this;
        MainCanvas mainCanvas = new MainCanvas();
        canvas = mainCanvas;
        Settings.loadSettings();
        // Set after loadSettings, so Screens.init asks for the locale at index 0 whatever the
        // settings held.
        Settings.languageIndex = 0;
        // A resource failure is only logged; any menus that Screens.init would have built after
        // the failing step stay null.
        try {
            Screens.init();
        } catch (Exception e) {
            Logger.log("resources not loaded: " + e);
        }
        // Screen 8 is the main menu; show also switches AppState to the menu part.
        Screens.show((byte) 8, Screens.mainMenu);
        Display.getDisplay(this).setCurrent(mainCanvas);
        // The thread starts last, after the menu and the display are set, so its first tick finds
        // a screen to update.
        new Thread(mainCanvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        ((MainCanvas) canvas).running = false;
    }

    /**
     * Asks the phone to open the URL; true when the request was taken.
     */
    public static boolean openUrl(String url) {
        try {
            instance.platformRequest(url);
            return true;
        } catch (Exception e) {
            Logger.log("cannot open " + url);
            return false;
        }
    }

    public static void quit() {
        // destroyApp stops the loop thread first, then notifyDestroyed tells the phone the MIDlet
        // has ended.
        instance.destroyApp(true);
        instance.notifyDestroyed();
    }

    public static InputStream openResource(String name) {
        return Midlet.class.getResourceAsStream(name);
    }
}
