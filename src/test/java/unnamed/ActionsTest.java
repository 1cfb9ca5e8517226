/*
 * Drives the main menu and the in-game select box with simulated key presses. It checks the
 * screen, state and level that each menu action leads to. It also checks that the hint action
 * stops at its last panel and that unknown action codes are ignored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import phone.Phone;

public class ActionsTest {
    @Before
    public void start() {
        Phone.start();
        // Every test starts from main menu screen 8, whatever the previous test left shown.
        Screens.show((byte) 8, Screens.mainMenu);
    }

    /** Chooses a menu item with up/down and fire, as the player does. */
    private static void choose(int item) {
        // Each pass presses down once and resets, so the next update sees a fresh press; if the
        // item is never reached, the loop never ends.
        while (Screens.shown.selected != item) {
            Input.downPressed = true;
            Screens.update();
            Input.reset();
        }
        Input.firePressed = true;
        Screens.update();
    }

    @Test
    public void actionsLeadWhereTheCodeSays() {
        int level = Game.level;
        choose(0);
        assertEquals(AppState.TEXT, AppState.state);
        assertEquals(level + 1, Game.level);
        Input.softkey1Pressed = true;
        Flow.update();
        assertEquals(AppState.GAME, AppState.state);

        Input.softkey1Pressed = true;
        Game.update();
        // In game, soft key 1 opens screen 111. Its select box sits at the left edge, four text
        // lines above the bottom of the 208-pixel screen.
        assertEquals(111, Screens.screenId);
        assertEquals(0, Screens.selectBox.x);
        assertEquals(208 - 4 * TextPanel.lineHeight, Screens.selectBox.y);
        choose(0);
        assertEquals(AppState.GAME, AppState.state);

        Input.softkey1Pressed = true;
        Game.update();
        // The player is cleared first, so the check below proves that choose(1) created one,
        // unless the log shows that sound 2 failed.
        Screens.soundPlayer.player = null;
        String log = Phone.log(() -> choose(1));
        assertEquals(18, Screens.screenId);
        assertTrue(Screens.soundPlayer.player != null || log.contains("sound 2 failed"));
        choose(0);
        assertEquals(level + 2, Game.level);
        Input.softkey2Pressed = true;
        Flow.update();
        assertSame(Screens.mainMenu, Screens.shown);

        choose(2);
        assertEquals(17, Screens.screenId);
        // Item 2 opens portal screen 17 with its third entry preselected; fire then returns to the
        // main menu.
        assertEquals(2, Portal.menu.selected);
        Input.firePressed = true;
        Screens.update();
        assertEquals(8, Screens.screenId);

        choose(1);
        assertEquals(AppState.TEXT, AppState.state);
        Input.softkey1Pressed = true;
        Flow.update();
        // Item 1 shows text, and soft key 1 on that text marks the survey as opened and returns to
        // screen 8.
        assertTrue(Game.surveyOpened);
        assertEquals(8, Screens.screenId);
    }

    @Test
    public void hintIndexStopsAtTheLastPanel() {
        // Starting at 8, action 7 goes to 9, then 10, then stays at 10, so the last frame is
        // painted again unchanged.
        Game.hintIndex = 8;
        Flow.handleAction((byte) 7);
        int[] ninth = Phone.shot();
        Flow.handleAction((byte) 7);
        int[] last = Phone.shot();
        assertEquals(10, Game.hintIndex);
        Flow.handleAction((byte) 7);
        assertEquals(10, Game.hintIndex);
        assertTrue(Arrays.equals(last, Phone.shot()));
        assertFalse(Arrays.equals(ninth, last));
    }

    @Test
    public void selectBoxOnlyWhileEnabledAndUnknownActionsDoNothing() {
        Screens.selectBoxEnabled = false;
        Flow.handleAction((byte) 6);
        assertEquals(8, Screens.screenId);
        // Actions -1 and 9 are not handled and request no repaint.
        Flow.handleAction((byte) -1);
        assertFalse(Screens.needsRepaint);
        Flow.handleAction((byte) 9);
        assertFalse(Screens.needsRepaint);
        assertEquals(8, Screens.screenId);
    }
}
