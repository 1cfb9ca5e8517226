/*
 * Holds the 3D scene as static state. proceed rebuilds the models from models.ini and hands
 * control to an intro text screen, update advances the model morphs on each tick or opens the
 * select box on softkey1, and paint draws camera and models through the single Renderer3D between
 * beginFrame and endFrame, then the softkey label. Screens calls paint too, so the scene stays
 * visible under the select box.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The game view: its level, its camera and models, drawn through one Renderer3D, and what the
 * text screens need of the game.
 */
public final class Game {
    /** Model types whose material glows. */
    public static final String glowTypeA = "lamp";
    public static final String glowTypeB = "fire";
    public static final String glowTypeC = "star";
    public static int hintIndex = 0;
    public static boolean surveyOpened = false;
    /**
     * Becomes 1 on the first proceed; the intro and result screens show it.
     */
    public static int level = 0;
    public static Placement camera = new Placement();
    public static Model[] models = new Model[0];
    /**
     * One renderer for the whole game; proceed initialises it again for each level.
     */
    private static final Renderer3D renderer = new Renderer3D();

    /**
     * Starts the next level: the scene is read anew from models.ini, then the level's intro
     * text screen (id 13) leads to the game (2) or back to the main menu (3).
     */
    public static void proceed() {
        level++;
        renderer.init();
        ConfigFile data = new ConfigFile("models.ini");
        String[] names = ConfigFile.splitList(data.getString("models"));
        models = new Model[names.length];
        for (int i = 0; i < names.length; i++) {
            models[i] = new Model(data, names[i]);
        }
        camera = new Placement();
        // The camera starts 4 units along z, with every other value at its Placement default.
        camera.posZ = 4.0f;
        // Screens.show turns this off again for the main menu and the result screen.
        Screens.selectBoxEnabled = true;
        // The panel text is string 12 followed by the level number, e.g. ' 3' on the third level.
        Flow.startScreen(new TextPanel(Screens.getString(12) + " " + level), (byte) 2, (byte) 3, 13, 13, (byte) -1, false, true);
        AppState.set(AppState.TEXT);
    }

    /**
     * Closes the menu that stands over the game view.
     */
    public static void dismiss() {
        Screens.shown = null;
        // Screen id 0 is none of the ids that Screens.paint and update treat specially.
        Screens.screenId = 0;
    }

    /**
     * Softkey1 opens the select box (action 6); otherwise the models morph on.
     */
    public static void update() {
        if (Input.softkey1Pressed) {
            // Cleared before the select box opens, so its Menu.update does not take the same
            // softkey1 press as a choice.
            Input.reset();
            Flow.handleAction((byte) 6);
            return;
        }
        for (int i = 0; i < models.length; i++) {
            models[i].update();
        }
    }

    public static void paint(Graphics graphics) {
        renderer.beginFrame(graphics);
        // The camera goes in before any model, so every model is drawn in its view.
        renderer.applyCamera(camera);
        // An exception in one model is logged and skips the rest of this frame's models, but
        // endFrame still runs, so the frame is closed.
        try {
            for (int i = 0; i < models.length; i++) {
                renderer.renderModel(models[i]);
            }
        } catch (Exception e) {
            Logger.log("render failed: " + e);
        }
        renderer.endFrame();
        // String 14 labels the left softkey; -1 leaves the right one blank.
        Screens.drawSoftkeys(graphics, 14, -1);
    }
}
