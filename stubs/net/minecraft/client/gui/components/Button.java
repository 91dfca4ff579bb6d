// Stand-in for the game client: a button that draws its message and is pressed by a left click.
// It is its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;
    private Component message;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button build() {
        return this;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void extractRenderState(GuiGraphicsExtractor context, Font font) {
        context.centeredText(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * Unlike the game's buttons, this checks no active or visible flag and plays no click sound.
     */
    public boolean mouseClicked(MouseButtonEvent event) {
        boolean inside = event.x() >= x && event.x() < x + width && event.y() >= y && event.y() < y + height;
        if (inside && event.button() == 0) {
            onPress.onPress(this);
            return true;
        }
        return false;
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
