/*
 * Boots the game in MicroEmulator's headless mode once per JVM, then stops the canvas loop so that
 * tests drive every update by hand. It also offers helpers to paint one 176x208 frame and to
 * capture console output.
 */
package phone;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import unnamed.AppState;
import unnamed.Screens;

/**
 * Starts the MIDlet once in the headless emulator, as the phone does, and stops its loop so that
 * the tests step the game themselves.
 */
public final class Phone {
    /** The screen that the start showed. */
    public static byte startScreen = 0;

    public static void start() {
        // The first boot sets Midlet.canvas, so later calls skip straight to resetting rotation.
        if (Midlet.canvas == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--appclassloader", "system", "phone.Midlet"});
            ((MainCanvas) Midlet.canvas).running = false;
            // The menu screen is recorded only if boot ended in the menu; otherwise the value is
            // 0.
            startScreen = AppState.state == AppState.MENU ? Screens.screenId : 0;
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        AppState.rotated = false;
    }

    /** Paints the screen as the canvas does and returns its pixels. */
    public static int[] shot() {
        Image image = Image.createImage(176, 208);
        ((MainCanvas) Midlet.canvas).paint(image.getGraphics());
        int[] rgb = new int[176 * 208];
        image.getRGB(rgb, 0, 176, 0, 0, 176, 208);
        return rgb;
    }

    /** Runs the step and returns what it logged. */
    public static String log(Runnable step) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out));
        try {
            step.run();
        } finally {
            // System.out is restored in finally, so a step that throws does not leave output
            // captured.
            System.setOut(console);
        }
        return out.toString();
    }
}
