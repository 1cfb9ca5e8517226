/*
 * Holds one text, breaks it into lines that fit a width in layout, and paints the visible window
 * of those lines from a top index that scroll moves by one. layout must run before scroll or
 * paint, since until then there are no lines and visible is 0. margin and lineHeight are also used
 * by Menu, Portal and Screens for their own layout.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped into lines, of which as many as fit are shown from a scroll position.
 */
public final class TextPanel {
    public static int margin = 8;
    /**
     * Measured once from the default font when the class loads.
     */
    public static int lineHeight = Font.getDefaultFont().getHeight();
    public int width = 0;
    public int lineCount = 0;
    private final String text;
    private final Vector lines = new Vector();
    private int top = 0;
    private int visible = 0;

    public TextPanel(String text) {
        this.text = text;
    }

    /**
     * Wraps at spaces to the width less both margins; a word wider than that is cut. Scrolling
     * starts again at the first line.
     */
    public void layout(int w, int h) {
        Font font = Font.getDefaultFont();
        // E.g. w 240 with margin 8 gives a text width of 224.
        width = w - (margin << 1);
        visible = h / lineHeight;
        top = 0;
        lines.removeAllElements();
        String line = "";
        Vector words = ConfigFile.split(text, ' ');
        for (int i = 0; i < words.size(); i++) {
            String word = (String) words.elementAt(i);
            // Consecutive spaces give empty words, which add a space to a line already begun but
            // never start one.
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width) {
                line = joined;
            } else {
                if (line.length() > 0) {
                    lines.addElement(line);
                }
                // Cuts off the longest prefix that fits, at least one character, until the rest
                // fits, and the rest starts the next line; a single character wider than the width
                // is kept as it is.
                while (word.length() > 1 && font.stringWidth(word) > width) {
                    int cut = word.length() - 1;
                    while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width) {
                        cut--;
                    }
                    lines.addElement(word.substring(0, cut));
                    word = word.substring(cut);
                }
                line = word;
            }
        }
        // The last line is kept unless it is empty, so an empty text gives lineCount 0.
        if (line.length() > 0) {
            lines.addElement(line);
        }
        lineCount = lines.size();
    }

    /**
     * Moves one line up or down; false when the first or the last line is already shown.
     */
    public boolean scroll(boolean up) {
        // Down stops once the last line is in the window: with 10 lines and 6 visible, top can
        // reach 4.
        if (up ? top == 0 : top + visible >= lineCount) {
            return false;
        }
        top += up ? -1 : 1;
        return true;
    }

    /**
     * With showHud, "^" and "v" in the right margin mark text above and below.
     */
    public void paint(Graphics graphics, int x, int y, boolean showHud) {
        graphics.setFont(Font.getDefaultFont());
        graphics.setColor(0xFFFFFF);
        // Bounds the loop when fewer lines remain than fit.
        int end = Math.min(lineCount, top + visible);
        for (int i = top; i < end; i++) {
            Drawing.drawText(graphics, (String) lines.elementAt(i), x, y + (i - top) * lineHeight);
        }
        if (showHud && top > 0) {
            Drawing.drawText(graphics, "^", x + width, y);
        }
        if (showHud && end < lineCount) {
            // The mark goes on the last shown row; e.g. top 2 and end 8 put it 5 lines down.
            Drawing.drawText(graphics, "v", x + width, y + (end - top - 1) * lineHeight);
        }
    }
}
