/*
 * Exercises the text panel. It scrolls line by line with up/down, or with left/right when the
 * screen is rotated, and closes with soft key 2 or fire. It has a tappable return icon whose
 * corner moves with rotation, and its word wrapping cuts overlong words.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import phone.Phone;

public class TextScreenTest {
    @Before
    public void start() {
        Phone.start();
    }

    @After
    public void turnBack() {
        // Rotation and the key flags are static, so they are cleared after each test.
        AppState.rotated = false;
        Input.reset();
    }

    private static TextPanel showHint() {
        TextPanel panel = Screens.createPanel(29);
        // The shot that follows runs before any test reads lineCount or width.
        Flow.startScreen(panel, (byte) 8, (byte) 3, 106, 107, (byte) -1, true, true);
        AppState.set(AppState.TEXT);
        Phone.shot();
        return panel;
    }

    private static int scrollAll(boolean up) {
        int lines = 0;
        // Set to true so the loop runs at least once. The loop ends at the first press that causes
        // no repaint, so the count is the number of lines actually scrolled.
        Screens.needsRepaint = true;
        while (Screens.needsRepaint) {
            Screens.needsRepaint = false;
            if (AppState.isRotated()) {
                Input.leftPressed = up;
                Input.rightPressed = !up;
            } else {
                Input.upPressed = up;
                Input.downPressed = !up;
            }
            Flow.update();
            Input.reset();
            lines += Screens.needsRepaint ? 1 : 0;
        }
        return lines;
    }

    @Test
    public void hintScrollsLineByLineToTheEndAndBack() {
        TextPanel panel = showHint();
        // Lines that do not fit in 176 pixels. For example, 20 lines of 16 pixels: 11 fit and 9
        // are hidden.
        int hidden = panel.lineCount - 176 / TextPanel.lineHeight;
        assertTrue(hidden > 0);
        assertEquals(hidden, scrollAll(false));
        assertEquals(hidden, scrollAll(true));
        Input.softkey2Pressed = true;
        Flow.update();
        assertEquals(8, Screens.screenId);
    }

    @Test
    public void cornerIconTapReturnsOnlyInsideItsArea() {
        Game.proceed();
        int[] pixels = Phone.shot();
        // The return icon lies near the bottom right; 15 pixels higher, the screen is black.
        assertTrue(pixels[(208 - 40) * 176 + 176 - 40] != 0xFF000000);
        assertEquals(0xFF000000, pixels[(208 - 55) * 176 + 176 - 40]);
        // A tap at 100,100 is outside the icon and leaves the text shown.
        Input.pointer(100, 100, 2);
        Phone.shot();
        assertEquals(AppState.TEXT, AppState.state);
        Input.pointer(176 - 40, 208 - 40, 2);
        Phone.shot();
        assertEquals(AppState.MENU, AppState.state);
        assertEquals(8, Screens.screenId);
    }

    @Test
    public void rotatedScreenTurnsAndScrollsWithLeftRight() {
        AppState.rotated = true;
        TextPanel panel = showHint();
        // When rotated, the panel is as wide as the 208-pixel side minus 32 and both margins.
        assertEquals(208 - 32 - (TextPanel.margin << 1), panel.width);
        int hidden = panel.lineCount - 144 / TextPanel.lineHeight;
        assertEquals(hidden, scrollAll(false));
        assertEquals(hidden, scrollAll(true));
        Input.firePressed = true;
        Flow.update();
        assertEquals(8, Screens.screenId);

        Game.proceed();
        int[] pixels = Phone.shot();
        // When rotated, the icon moves to the bottom left, and a tap at the old corner no longer
        // returns.
        assertTrue(pixels[(208 - 30) * 176 + 30] != 0xFF000000);
        Input.pointer(176 - 40, 208 - 40, 2);
        Phone.shot();
        assertEquals(AppState.TEXT, AppState.state);
        Input.pointer(30, 208 - 30, 2);
        Phone.shot();
        assertEquals(8, Screens.screenId);
    }

    @Test
    public void wrappingCutsLongWordsAndKeepsEmptyTextEmpty() {
        TextPanel panel = new TextPanel("a " + "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW" + " b");
        panel.layout(100, 100);
        // The 40-W word is wider than 100 pixels and is cut, so a, at least two pieces and b make
        // four or more lines.
        assertTrue(panel.lineCount >= 4);
        TextPanel empty = new TextPanel("");
        empty.layout(100, 100);
        // Empty text has no lines, and scroll reports no movement in either direction.
        assertEquals(0, empty.lineCount);
        assertFalse(empty.scroll(false));
        assertFalse(empty.scroll(true));
    }
}
