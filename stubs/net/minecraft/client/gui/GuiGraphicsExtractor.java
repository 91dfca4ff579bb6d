// Stand-in for the game client's renderer: prints each fill and text as one line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    /**
     * Fixed at 320 by 240, where the game's size follows the window and the GUI scale.
     */
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;

    public int guiWidth() {
        return WIDTH;
    }

    public int guiHeight() {
        return HEIGHT;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d,%d %d,%d #%08X%n", x1, y1, x2, y2, color);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        System.out.printf("text %d,%d #%08X \"%s\"%n", x, y, color, text.getString());
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color, true);
    }
}
