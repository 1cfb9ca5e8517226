/*
 * Drives a scrollable text screen. startScreen stores a TextPanel and the actions tied to its
 * keys. paint lays the panel out once per start and draws it centred over a tiled background, with
 * softkeys. update maps key presses to scrolling or to one of the stored actions, and handleAction
 * turns an action byte into a state change or screen switch, with -1 meaning no action. All state
 * is static and shared, so startScreen must run before paint or update, and each call replaces the
 * previous screen; when rotated, width and height swap roles and left/right take over scrolling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import phone.Midlet;

public final class Flow {
    /**
     * Panel currently shown; it stays null until startScreen runs, and paint and update
     * dereference it unchecked.
     */
    private static TextPanel panel = null;
    /**
     * Action run by softkey1, or by fire in the upright layout; -1 means none, which also makes
     * fire run returnAction instead.
     */
    private static byte nextAction = -1;
    /**
     * Action run by softkey2 and by fire when nextAction is -1 upright, by softkey1 or fire when
     * rotated, and by a tap on the corner icon of screen 13.
     */
    private static byte returnAction = -1;
    private static int leftSoftkeyLabel = 0;
    private static int screenId = 0;
    private static boolean showHud = false;
    private static boolean showBorder = false;
    /**
     * Reset by startScreen so the first paint redoes the layout for the orientation in effect at
     * that moment.
     */
    private static boolean drawn = false;

    public static void startScreen(TextPanel panel, byte nextAction, byte returnAction, int leftSoftkeyLabel, int screenId, byte profile, boolean showHud, boolean showBorder) {
        Flow.panel = panel;
        drawn = false;
        // Laid out at once in the upright size so panel width and lineCount are valid before the
        // first paint; subtracting 32 leaves room for the tiled border.
        Flow.panel.layout(Settings.screenWidth - 32, Settings.screenHeight - 32);
        Flow.nextAction = nextAction;
        Flow.returnAction = returnAction;
        Flow.leftSoftkeyLabel = leftSoftkeyLabel;
        Flow.screenId = screenId;
        Flow.showHud = showHud;
        Flow.showBorder = showBorder;
        // Clears input state so that a press made before this screen opened is not read by update.
        Input.reset();
    }

    public static void paint(Graphics graphics) {
        // Cleared first; handleAction, reached from the pointer check below, can set it again.
        Screens.needsRepaint = false;

        if (!drawn) {
            if (AppState.isRotated()) {
                // Rotated: the physical screen height becomes the panel's width limit, and the
                // width its height limit.
                panel.layout(Settings.screenHeight - 32, Settings.screenWidth - 32);
            } else {
                panel.layout(Settings.screenWidth - 32, Settings.screenHeight - 32);
            }
            drawn = true;
        }

        // Width adds a margin on both sides, and height is lines times line height. Example: width
        // 120, margin 4 and 5 lines of 16 give 128 by 80.
        int totalWidth = panel.width + (TextPanel.margin << 1);
        int totalHeight = panel.lineCount * TextPanel.lineHeight;

        // Constrain for borders.
        if (AppState.isRotated()) {
            // Height is clamped to the visible extent minus the border; when rotated, the physical
            // width is the vertical extent.
            if (totalHeight > Settings.screenWidth - 32) {
                totalHeight = Settings.screenWidth - 32;
            }
        } else {
            if (totalHeight > Settings.screenHeight - 32) {
                totalHeight = Settings.screenHeight - 32;
            }
        }

        // Tile columns/rows.
        int tilesX = totalWidth / 32;
        // With 128 by 80 this gives 4 and 2, and the checks below round up to whole tiles: 2*32 <
        // 80, so tilesY becomes 3.
        int tilesY = totalHeight / 32;

        if ((tilesX * 32) < totalWidth) {
            tilesX++;
        }
        if ((tilesY * 32) < totalHeight) {
            tilesY++;
        }

        // Draw tiled background.
        int i, j;
        if (AppState.isRotated()) {
            // Rotated: columns run down the physical screen, so offsetX, taken from screenHeight,
            // is used as the y coordinate in drawImage and offsetY as the x coordinate.
            int offsetX = (Settings.screenHeight - (tilesX * 32)) >> 1;
            int offsetY = (Settings.screenWidth - (tilesY * 32)) >> 1;
            for (i = 0; i < tilesX; ++i) {
                for (j = 0; j < tilesY; ++j) {
                    graphics.drawImage(Screens.backgroundTile, offsetY + (j * 32), offsetX + (i * 32), 0);
                }
            }
        } else {
            // Centres the tile block. Example on 176 by 208 with 4 by 3 tiles: offsets are
            // (176-128)/2 = 24 and (208-96)/2 = 56.
            int offsetX = (Settings.screenWidth - (tilesX * 32)) >> 1;
            int offsetY = (Settings.screenHeight - (tilesY * 32)) >> 1;
            for (i = 0; i < tilesX; ++i) {
                for (j = 0; j < tilesY; ++j) {
                    graphics.drawImage(Screens.backgroundTile, offsetX + (i * 32), offsetY + (j * 32), 0);
                }
            }
        }

        // Draw screen.
        int offsetX, offsetY;
        if (AppState.isRotated()) {
            offsetX = ((Settings.screenHeight - totalWidth) >> 1) + TextPanel.margin;
            offsetY = (Settings.screenWidth - totalHeight) >> 1;
        } else {
            // The origin is centred on the unrounded size and then moved in by one margin. With
            // the example above, x = (176-128)/2 + 4 = 28 and y = (208-80)/2 = 64, inside the
            // block centred on the rounded size.
            offsetX = ((Settings.screenWidth - totalWidth) >> 1) + TextPanel.margin;
            offsetY = (Settings.screenHeight - totalHeight) >> 1;
        }

		panel.paint(graphics, offsetX, offsetY, showHud);

        // The left softkey label is drawn on every screen; screen 13 then gets a corner icon, and
        // every other screen gets a second drawSoftkeys call with its screenId.
        Screens.drawSoftkeys(graphics, leftSoftkeyLabel, -1);

        // Screen 13 draws icon frame 4 at the bottom-right corner point, or at x 0 with a
        // 90-degree transform when rotated, and treats a tap there like the return key.
        if (screenId == 13) {
            if (AppState.isRotated()) {
                // Drawing.transform is changed only around this single paint and is put back to
                // TRANS_NONE right after it.
                Drawing.transform = Sprite.TRANS_ROT90;
                Screens.cornerIcon.setFrame(4);
                Screens.cornerIcon.setPosition(0, Settings.screenHeight);
                Screens.cornerIcon.paint(graphics);
                Drawing.transform = Sprite.TRANS_NONE;
            } else {
                Screens.cornerIcon.setFrame(4);
                Screens.cornerIcon.setPosition(Settings.screenWidth, Settings.screenHeight);
                Screens.cornerIcon.paint(graphics);
            }

            if (AppState.isRotated()) {
                // The hit area comes from LevelData.levelMaps[4]: last {200,200} minus first
                // {7,154,151} gives 200-151 = 49 and 200-154 = 46. Rotated, a tap needs x < 49 and
                // y > screenHeight - 46.
                if (Settings.pointerInput && Input.pointerState == 2) {
                    short[] last = LevelData.levelMaps[4][LevelData.levelMaps[4].length - 1];
                    short[] first = LevelData.levelMaps[4][0];
                    if (Input.pointerX < last[1] - first[2] && Input.pointerY > Settings.screenHeight - (last[0] - first[1])) {
                        // The pointer state is cleared before handleAction so the same tap is not
                        // handled again on the next paint.
                        Input.pointerState = 0;
                        handleAction(returnAction);
                    }
                    return;
                }
            } else {
                if (Settings.pointerInput && Input.pointerState == 2) {
                    short[] last = LevelData.levelMaps[4][LevelData.levelMaps[4].length - 1];
                    short[] first = LevelData.levelMaps[4][0];
                    // Upright, the area is the bottom-right 46 by 49 pixels; on 176 by 208 a tap
                    // needs x > 130 and y > 159.
                    if (Input.pointerY > Settings.screenHeight - (last[1] - first[2]) && Input.pointerX > Settings.screenWidth - (last[0] - first[1])) {
                        Input.pointerState = 0;
                        handleAction(returnAction);
                    }
                    return;
                }
            }
        } else {
            Screens.drawSoftkeys(graphics, -1, screenId);
        }
    }

    public static void update() {
        // One key is acted on per call, checked in order. When scroll returns false, nothing
        // happens and no repaint is requested.
        if (AppState.isRotated()) {
            if (Input.leftPressed) {
                if (panel.scroll(true)) {
                    Screens.needsRepaint = true;
                    return;
                }
            } else if (Input.rightPressed) {
                if (panel.scroll(false)) {
                    Screens.needsRepaint = true;
                    return;
                }
            } else if (Input.softkey1Pressed || Input.firePressed) {
                Input.reset();
                handleAction(returnAction);
                return;
            }
        } else {
            if (Input.upPressed) {
                if (panel.scroll(true)) {
                    Screens.needsRepaint = true;
                    return;
                }
            } else if (Input.downPressed) {
                if (panel.scroll(false)) {
                    Screens.needsRepaint = true;
                    return;
                }
            } else if (Input.softkey2Pressed || (Input.firePressed && nextAction == -1)) {
                Input.reset();
                handleAction(returnAction);
                return;
            } else if (Input.softkey1Pressed || (Input.firePressed && nextAction != -1)) {
                Input.reset();
                handleAction(nextAction);
            }
        }
    }

    public static void handleAction(byte action) {
        // A repaint is requested up front, and cancelled below for -1 and for unknown action
        // codes.
        Screens.needsRepaint = true;
        if (action == -1) {
            Screens.needsRepaint = false;
            return;
        }

        if (action == 1) {
            // Actions 1 and 2 both return to the game state, then proceed or dismiss the game.
            AppState.set(AppState.GAME);
            Game.proceed();
        } else if (action == 2) {
            AppState.set(AppState.GAME);
            Game.dismiss();
        } else if (action == 3) {
            Input.reset();
            Game.dismiss();
            Screens.show((byte) 8, Screens.mainMenu);
        } else if (action == 4) {
            Input.reset();
            Game.dismiss();
            // Item 2 of the portal menu is selected before the menu is shown; the screen then
            // switches to 17 with no panel.
            Portal.menu.setSelected(2);
            Portal.show((byte) 100, Portal.menu);
            Screens.show((byte) 17, null);
        } else if (action == 5) {
            showResult();
        } else if (action == 6) {
            // When selectBoxEnabled is false, action 6 does nothing but still leaves the repaint
            // request set.
            if (Screens.selectBoxEnabled) {
                Game.dismiss();
                Screens.selectBox.setSelected(0);
                Screens.selectBox.align(-1, -2);
                // After alignment, the box is lifted by one line height.
                Screens.selectBox.y -= TextPanel.lineHeight;
                Screens.show((byte) 111, Screens.selectBox);
            }
        } else if (action == 7) {
            // Hint panels are 29 + hintIndex, except that index 10 maps to 9, so indexes 9 and 10
            // both open panel 38. The new screen uses next action 8, return action 3 and screen id
            // 107.
            startScreen(Screens.createPanel(29 + (Game.hintIndex == 10 ? Game.hintIndex - 1 : Game.hintIndex)), (byte) 8, (byte) 3, 106, 107, (byte) -1, true, true);
            AppState.set(AppState.TEXT);
            // The counter is clamped at 10, so once the hints run out, panel 38 keeps repeating.
            Game.hintIndex++;
            if (Game.hintIndex > 10) {
                Game.hintIndex = 10;
                return;
            }
        } else if (action == 8) {
            Game.surveyOpened = true;
            Screens.show((byte) 8, Screens.mainMenu);

            // The app quits if the survey address opens; otherwise it stays on the main menu,
            // which was shown just above.
            if (Midlet.openUrl("http://publisher.example/survey/public/survey.php?name=title")) {
                Midlet.quit();
            } else {
                Screens.needsRepaint = true;
            }
        } else {
            // Unknown action codes do nothing and cancel the repaint set above.
            Screens.needsRepaint = false;
        }
    }

    public static void showResult() {
        Screens.show((byte)18, Screens.resultScreen);
        // Opens screen 18 with its first result selected, and plays sound 2 unless sound is off.
        Screens.resultList.setSelected(0);

        if (!Settings.soundOff) {
            Screens.soundPlayer.play(2, 1);
        }
    }
}
