/*
 * Shows a vertical list of string ids, each paired with an action byte. The constructor measures
 * the widest localized item to size the box, then centres it; paint draws the box with the
 * selected row highlighted. update, called on each tick by the owning screen, moves the selection
 * or hands the selected action to Flow.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of localized items; up and down move the selection, fire or softkey1 runs the selected
 * item's action through Flow.handleAction.
 */
public final class Menu {
    public int x = 0;
    public int y = 0;
    public int selected = 0;
    /**
     * Parallel arrays: items[i] is a string id and actions[i] the action run when that item is
     * chosen.
     */
    private final int[] items;
    private final byte[] actions;
    private int width = 0;

    public Menu(int[] items, byte[] actions) {
        this.items = items;
        this.actions = actions;
        for (int i = 0; i < items.length; i++) {
            // Screens' strings must be loaded already, since the widths come from the localized
            // text.
            width = Math.max(width, Font.getDefaultFont().stringWidth(Screens.getString(items[i])));
        }
        // The margin is added on both sides; e.g. widest text 100 with margin 8 gives 116.
        width += TextPanel.margin << 1;
        align(0, 0);
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * -1 puts the box at the left (top), -2 at the right (bottom), anything else centres it.
     */
    public void align(int horizontal, int vertical) {
        x = place(horizontal, Settings.screenWidth - width);
        // The height is one lineHeight per item.
        y = place(vertical, Settings.screenHeight - items.length * TextPanel.lineHeight);
    }

    private static int place(int alignment, int room) {
        // Centring halves the spare room: a screen 240 wide and a box 116 wide give x 62.
        return alignment == -1 ? 0 : (alignment == -2 ? room : room >> 1);
    }

    public void paint(Graphics graphics) {
        graphics.setFont(Font.getDefaultFont());
        graphics.setColor(0x203060);
        graphics.fillRect(x, y, width, items.length * TextPanel.lineHeight);
        for (int i = 0; i < items.length; i++) {
            graphics.setColor(i == selected ? 0xFFCC00 : 0xFFFFFF);
            graphics.drawString(Screens.getString(items[i]), x + TextPanel.margin, y + i * TextPanel.lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void update() {
        if (Input.upPressed || Input.downPressed) {
            // Up adds length - 1, which is subtracting 1 modulo length, so the selection wraps:
            // with 3 items, up from 0 goes to 2 and down from 2 to 0. Up wins when both are set,
            // and since the flag is not cleared, a held key moves one row per tick.
            selected = (selected + (Input.upPressed ? items.length - 1 : 1)) % items.length;
            Screens.needsRepaint = true;
        } else if (Input.firePressed || Input.softkey1Pressed) {
            // Cleared before the action, so the next screen does not take the same press.
            Input.reset();
            Flow.handleAction(actions[selected]);
        }
    }
}
