/*
 * Boots the game once for the class and checks that start ends on main menu 8. It checks that
 * settings and key codes match the test config files. It also checks the ConfigFile rules for a
 * missing file, an absent key and list splitting.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import phone.Phone;

public class StartAndSettingsTest {
    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void startReachesMainMenu() {
        assertEquals(8, Phone.startScreen);
        assertEquals(0, Settings.languageIndex);
        assertEquals(7, Portal.seriesId);
        Screens.show((byte) 8, Screens.mainMenu);
        int[] pixels = Phone.shot();
        // The pixel two to the right of the menu's corner is not opaque black, so the menu was
        // drawn.
        assertTrue(pixels[Screens.mainMenu.y * 176 + Screens.mainMenu.x + 2] != 0xFF000000);
    }

    @Test
    public void settingsComeFromTheFiles() {
        assertEquals(-21, Settings.softkey1Code);
        assertEquals(100, Portal.avatarsId);
        assertEquals(5, Settings.threadCount);
        assertEquals(1000, Settings.stopWait);
        assertTrue(Settings.enableStop);
        assertFalse(Settings.disableRotate);
        assertTrue(Settings.useResetPos);
        assertTrue(Settings.pointerInput);
        // The test localized.ini lists no locale: the default stays.
        assertEquals("en", Settings.getCurrentLocale());
        // -21 is the configured soft key 1 code, so it sets softkey1Pressed; the reset clears it
        // for the other tests.
        Input.key(-21, 0, true);
        assertTrue(Input.softkey1Pressed);
        Input.reset();
    }

    @Test
    public void configFileRules() {
        ConfigFile missing = new ConfigFile("none.ini");
        // A missing file gives null for every key, and getInt returns the given default.
        assertNull(missing.getString("scr_width"));
        assertEquals(3, missing.getInt("scr_width", 3));
        assertNull(new ConfigFile("config.ini").getString("scr_width"));
        // Entries are trimmed and empty ones dropped; a list with no entries at all gives null.
        assertArrayEquals(new String[] {"en", "de"}, ConfigFile.splitList(" en, de ,"));
        assertNull(ConfigFile.splitList(" , "));
    }
}
