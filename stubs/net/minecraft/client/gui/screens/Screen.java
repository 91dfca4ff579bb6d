// Stand-in for the game client: a screen with its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public boolean isPauseScreen() {
        return true;
    }

    /**
     * The game also draws a background; this stub draws only the buttons.
     */
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) widget.extractRenderState(context, font);
    }

    /**
     * Unlike the game, a click sets no focus or dragging state.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        for (Button widget : widgets) {
            if (widget.mouseClicked(event)) return true;
        }
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreenAndShow(null);
    }
}
