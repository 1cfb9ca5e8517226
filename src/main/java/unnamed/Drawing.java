/*
 * Routes every sprite and text draw through one place, so that one setting turns the whole
 * picture: the transform for sprite regions, the rotated flag for text. Unrotated text goes
 * straight to drawString. Rotated text is drawn white on black into an off-screen image,
 * recoloured pixel by pixel and drawn turned by a quarter.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws sprite regions with the current transform, and text turned by 90 degrees clockwise while
 * the display is rotated.
 */
public final class Drawing {
    /** The Sprite transform sprite regions are drawn with. */
    public static int transform = Sprite.TRANS_NONE;

    public static void drawRegion(Graphics graphics, Image image, short[] rect, int x, int y) {
        // rect holds x, y, width and height of the region in the source image; the top-left anchor
        // applies after the transform.
        graphics.drawRegion(image, rect[0], rect[1], rect[2], rect[3], transform, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws text with its top left at (x, y) of the screen as the player sees it. Turned, that
     * point is (screenWidth - y, x) on the display, and the text runs down it.
     */
    public static void drawText(Graphics graphics, String text, int x, int y) {
        Font font = graphics.getFont();
        int w = font.stringWidth(text);
        int h = font.getHeight();
        // Empty text has zero width and Image.createImage rejects a zero size, so it takes the
        // plain path.
        if (!AppState.isRotated() || w == 0) {
            graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        Image image = Image.createImage(w, h);
        Graphics imageGraphics = image.getGraphics();
        imageGraphics.setColor(0);
        imageGraphics.fillRect(0, 0, w, h);
        imageGraphics.setColor(0xFFFFFF);
        imageGraphics.setFont(font);
        imageGraphics.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The black ground becomes transparent and the lit pixels take the current colour.
        int[] rgb = new int[w * h];
        image.getRGB(rgb, 0, w, 0, 0, w, h);
        for (int i = 0; i < rgb.length; i++) {
            // getColor gives the RGB without alpha, so ORing in 0xFF000000 makes it opaque; partly
            // lit edge pixels also become fully opaque.
            rgb[i] = (rgb[i] & 0xFFFFFF) == 0 ? 0 : 0xFF000000 | graphics.getColor();
        }
        // Turned, the w by h image is h wide and w tall, and a left edge at screenWidth - y - h
        // puts the text's top at screenWidth - y. E.g. screenWidth 240, y 10, h 16 gives a left
        // edge of 214, and the text runs down from row x.
        graphics.drawRegion(Image.createRGBImage(rgb, w, h, true), 0, 0, w, h, Sprite.TRANS_ROT90, Settings.screenWidth - y - h, x, Graphics.TOP | Graphics.LEFT);
    }
}
