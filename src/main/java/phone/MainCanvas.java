/*
 * Runs the game from one thread: run calls tick about every 100 ms, and tick updates whichever of
 * Game, Flow or Screens AppState.state selects, then asks for a repaint. paint answers by drawing
 * that same part on a black ground. Key events go to Input, and a tick counter holds back a
 * release that comes before any tick has seen the press. keyPressed, keyReleased, paint and tick
 * are all synchronized on the canvas, so an update never runs while a key is being recorded or a
 * frame is drawn.
 */
package phone;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.AppState;
import unnamed.Flow;
import unnamed.Game;
import unnamed.Input;
import unnamed.Screens;
import unnamed.Settings;

/**
 * The full-screen canvas: it turns key and pointer events into Input, and updates and paints the
 * part of the game that AppState names.
 */
final class MainCanvas extends Canvas implements Runnable {
    /**
     * Cleared by Midlet.destroyApp; run checks it once per step, so the thread stops after at most
     * one more tick.
     */
    volatile boolean running = true;
    /**
     * Counts finished ticks; keyReleased compares it with pressedAt to tell whether a tick has run
     * since the last press.
     */
    private int ticks = 0;
    private int pressedAt = -1;
    /**
     * Key code whose release waits for the end of the next tick; 0 means nothing waits.
     */
    private int pendingRelease = 0;

    MainCanvas() {
        // Takes the whole display, so getWidth and getHeight in paint cover the entire screen.
        setFullScreenMode(true);
    }

    /**
     * The 0 key turns the display unless disable_rotate is set.
     */
    protected synchronized void keyPressed(int keyCode) {
        if (keyCode == KEY_NUM0 && !Settings.disableRotate) {
            // Only the flag changes here; needsRepaint makes the next tick redraw even on a menu
            // screen.
            AppState.rotated = !AppState.rotated;
            Screens.needsRepaint = true;
        }
        Input.key(keyCode, gameAction(keyCode), true);
        // If the key is released before tick increments the counter, keyReleased sees the same
        // value and defers the release.
        pressedAt = ticks;
    }

    /**
     * A key released before any tick saw it is released after the next one, so that a short tap
     * acts once.
     */
    protected synchronized void keyReleased(int keyCode) {
        // E.g. press and release both at tick 5: the release is stored, tick 5 updates with the
        // key still down, and then it sends the release, so the press is seen exactly once.
        if (pressedAt == ticks) {
            pendingRelease = keyCode;
        } else {
            Input.key(keyCode, gameAction(keyCode), false);
        }
    }

    private int gameAction(int keyCode) {
        // getGameAction throws IllegalArgumentException for a code the device does not know; 0
        // matches no Canvas game action, so Input then reacts only to the configured softkey
        // codes.
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    protected void pointerReleased(int x, int y) {
        // Only releases are forwarded, as a tap with state 2; presses and drags are not handled.
        Input.pointer(x, y, 2);
    }

    protected synchronized void paint(Graphics graphics) {
        // The whole canvas is cleared first, so each part draws only its own content.
        graphics.setColor(0);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        if (AppState.state == AppState.GAME) {
            Game.paint(graphics);
        } else if (AppState.state == AppState.TEXT) {
            Flow.paint(graphics);
        } else {
            Screens.paint(graphics);
        }
    }

    /**
     * One step of the loop: the update of the current part, then a repaint when one is asked
     * for; the game view is repainted on every step.
     */
    private synchronized void tick() {
        if (AppState.state == AppState.GAME) {
            Game.update();
        } else if (AppState.state == AppState.TEXT) {
            Flow.update();
        } else {
            Screens.update();
        }
        if (Screens.needsRepaint || AppState.state == AppState.GAME) {
            repaint();
        }
        // The counter rises before the deferred release is sent, so a press that arrives during
        // the following sleep gets a new tick value.
        ticks++;
        if (pendingRelease != 0) {
            Input.key(pendingRelease, gameAction(pendingRelease), false);
            pendingRelease = 0;
        }
    }

    public void run() {
        while (running) {
            tick();
            try {
                // About ten ticks a second; an interrupt ends the loop and with it the thread.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
