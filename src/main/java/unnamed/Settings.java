/*
 * Keeps global configuration in static fields with built-in defaults. loadSettings overwrites them
 * from config.ini, then replaces the locale list from localized.ini, and finally decides whether
 * pointer input is on, based on the canvas. Other classes read these fields directly, so
 * loadSettings has to run before anything that depends on screen size, key codes or quality
 * levels; values copied from here earlier keep the defaults.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import phone.Midlet;

public final class Settings {
    public static boolean pointerInput = true;
    public static boolean flagB = false;
    public static boolean soundOff = false;
    public static boolean flagD = true;
    public static boolean flagE = false;
    public static byte qualityModel = 0x0;
    /**
     * Starts equal to the configured level and is reset to it by loadSettings; Renderer3D reads
     * activeQualityTexture to choose texture directories.
     */
    public static byte activeQualityModel = Settings.qualityModel;
    public static byte qualityTexture = 0x0;
    public static byte activeQualityTexture = Settings.qualityTexture;
    public static boolean enabledBorder = false;
    public static boolean enabledEnvironment = false;
    public static boolean flagH = false;
    /**
     * getCurrentLocale indexes localizations with this value, so it must be set to a valid index
     * before that call.
     */
    public static byte languageIndex = -1;
    public static String[] localizations = {
            "en"
    };
    /**
     * Default size, also used as the fallback when config.ini has no size keys.
     */
    public static int screenWidth = 176;
    public static int screenHeight = 208;
    public static int softkey1Code = -6;
    public static int softkey11Code = 0;
    public static int softkey2Code = -7;
    public static int softkey22Code = 0;
    public static int softkey3Code = 0;
    public static int deleteKeyCode = -8;
    public static boolean testJvmFreeze = false;
    public static boolean useManualRepaintWait = false;
    public static boolean fatalErrOnJpgLoad = false;
    public static boolean redrawSplash = false;
    public static boolean noSoftkeys = false;
    public static boolean forceAlpha = false;
    public static boolean forceTouch = false;
    public static boolean disableRotate = false;
    public static boolean fixJsr184LightForNokia = false;
    public static boolean useManyPlayers = false;
    public static boolean useResetPos = true;
    public static boolean enableStop = false;
    public static int threadCount = -1;
    public static long stopWait = 1000;
    private static ConfigFile configReader = null;

    public static void loadSettings() {
        configReader = new ConfigFile("config.ini");

        // Each key falls back to the value shown when it is missing; the softkey fallbacks match
        // the field defaults.
        Settings.softkey1Code = configReader.getInt("softkey1", -6);
        Settings.softkey11Code = configReader.getInt("softkey11", 0);
        Settings.softkey2Code = configReader.getInt("softkey2", -7);
        Settings.softkey22Code = configReader.getInt("softkey22", 0);
        Settings.softkey3Code = configReader.getInt("softkey3", 0);
        Settings.deleteKeyCode = configReader.getInt("deletekey", -8);
        Portal.seriesId = configReader.getInt("series_id", 0x0);
        Portal.avatarsId = configReader.getInt("avatars_id", 0x64);
        // Sizes are cast to short, so a configured value is kept only in its low 16 bits; the
        // current field value is the fallback.
        Settings.screenWidth = (short) configReader.getInt("scr_width", Settings.screenWidth);
        Settings.screenHeight = (short) configReader.getInt("scr_height", Settings.screenHeight);
        // Flags are true only for exactly 1. use_reset_pos falls back to 1, so it stays on unless
        // set otherwise.
        Settings.testJvmFreeze = (configReader.getInt("test_jvm_freeze", 0x0) == 0x1);
        Settings.useManualRepaintWait = (configReader.getInt("use_manual_repaint_wait", 0x0) == 0x1);
        Settings.fatalErrOnJpgLoad = (configReader.getInt("fatal_err_on_jpg_load", 0x0) == 0x1);
        Settings.redrawSplash = (configReader.getInt("redraw_splash", 0x0) == 0x1);
        Settings.noSoftkeys = (configReader.getInt("no_softkeys", 0x0) == 0x1);
        Settings.forceAlpha = (configReader.getInt("force_alpha", 0x0) == 0x1);
        Settings.forceTouch = (configReader.getInt("force_touch", 0x0) == 0x1);
        Settings.disableRotate = (configReader.getInt("disable_rotate", 0x0) == 0x1);
        Settings.fixJsr184LightForNokia = (configReader.getInt("fix_jsr184_light_for_nokia", 0x0) == 0x1);
        Settings.useManyPlayers = (configReader.getInt("use_many_players", 0x0) == 0x1);
        Settings.useResetPos = (configReader.getInt("use_reset_pos", 0x1) == 0x1);
        Settings.enableStop = (configReader.getInt("enable_stop", 0x0) == 0x1);

        // use_thread values 1, 2 and 3 map to 1, 5 and 10 threads; any other value, or a missing
        // key, gives -1.
        switch (configReader.getInt("use_thread", -1)) {
            case 1: {
                Settings.threadCount = 1;
                break;
            }
            case 2: {
                Settings.threadCount = 5;
                break;
            }
            case 3: {
                Settings.threadCount = 10;
                break;
            }
            default: {
                Settings.threadCount = -1;
                break;
            }
        }
        // Read as an int and widened to long, with 1000 as the fallback.
        Settings.stopWait = configReader.getInt("stop_wait", 1000);
        Settings.qualityModel = (byte) configReader.getInt("quality_model", 0x0);
        Settings.activeQualityModel = Settings.qualityModel;
        Settings.qualityTexture = (byte) configReader.getInt("quality_texture", 0x0);
        Settings.activeQualityTexture = Settings.qualityTexture;
        Settings.enabledBorder = (configReader.getInt("enabled_border", 0x0) == 0x1);
        Settings.enabledEnvironment = (configReader.getInt("enabled_environment", 0x0) == 0x1);
        // The reader is dropped and garbage collection requested before the second file is opened,
        // so only one config file is held at a time.
        configReader = null;
        System.gc();

        configReader = new ConfigFile("localized.ini");
        String localized;
        // {"en"} stays in place when the key is missing or lists no locale.
        if ((localized = configReader.getString("localized")) != null) {
            String[] listed = ConfigFile.splitList(localized);

            if (listed == null) {
                Logger.log("No localizations!");
            } else {
                // The listed locales replace the default list entirely.
                Settings.localizations = listed;
            }
        } else {
            Logger.log("No loc. param!");
        }
        configReader = null;
        System.gc();

        // Pointer input is on when the canvas reports press or drag events, or force_touch is 1;
        // this overwrites the field's default of true.
        Settings.pointerInput = (((Canvas) Midlet.canvas).hasPointerEvents() || ((Canvas) Midlet.canvas).hasPointerMotionEvents() || Settings.forceTouch);
    }

    public static String getCurrentLocale() {
        // Needs languageIndex within the list; with the default -1 this throws
        // ArrayIndexOutOfBoundsException.
        return Settings.localizations[Settings.languageIndex];
    }
}
