/*
 * Draws a group of sprite-sheet regions around one anchor: setFrame picks the group, setPosition
 * the screen point where the group's corner goes, and paint draws each entry's region offset from
 * that corner. The offsets are turned when Drawing.transform is a quarter turn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One group of LevelData.levelMaps, drawn from the sprite sheet. Each entry is a sprite index and
 * its x, y; the group's last, two-value entry is the corner that the position stands for.
 */
public final class SpriteGroup {
    private final Image sheet;
    private int frame = 0;
    private int x = 0;
    private int y = 0;

    public SpriteGroup(Image sheet) {
        this.sheet = sheet;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Turned by Sprite.TRANS_ROT90, an offset (dx, dy) from the corner becomes (-dy, dx).
     */
    public void paint(Graphics graphics) {
        short[][] group = LevelData.levelMaps[frame];
        short[] corner = group[group.length - 1];
        // Stops one short of the last entry, which holds the corner rather than a sprite.
        for (int i = 0; i < group.length - 1; i++) {
            short[] rect = LevelData.spriteRects[group[i][0]];
            int dx = group[i][1] - corner[0];
            int dy = group[i][2] - corner[1];
            if (Drawing.transform == Sprite.TRANS_ROT90) {
                // A region rect[2] wide and rect[3] tall covers rect[3] by rect[2] when turned, so
                // its height is subtracted to keep the turned edge at -dy. E.g. dx 10, dy 4 and
                // height 6 with the group at (100, 50) draw at (90, 60).
                Drawing.drawRegion(graphics, sheet, rect, x - dy - rect[3], y + dx);
            } else {
                Drawing.drawRegion(graphics, sheet, rect, x + dx, y + dy);
            }
        }
    }
}
