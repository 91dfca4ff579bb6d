// Stand-in for the game client: the one client, its world state and its open screen.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** Set while in a world; the stand-in needs no more of them than that. */
    public Object player;
    public Object level;
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(GuiGraphicsExtractor.WIDTH, GuiGraphicsExtractor.HEIGHT);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners) {
            listener.afterInit(this, screen, GuiGraphicsExtractor.WIDTH, GuiGraphicsExtractor.HEIGHT);
        }
    }
}
