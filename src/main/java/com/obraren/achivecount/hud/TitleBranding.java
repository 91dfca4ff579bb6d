package com.obraren.achivecount.hud;

import com.obraren.achivecount.config.SidebarConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Bottom-left branding text on a screen, gated by the {@code showTitleBranding} config toggle.
 */
public final class TitleBranding {

    private static final Component TEXT = Component.literal("Achive Count by Example Studio");

    /** Distance from the left edge. */
    private static final int MARGIN_X = 2;
    /** Distance above the bottom edge. */
    private static final int BOTTOM_OFFSET = 20;

    private TitleBranding() {}

    public static void render(Screen screen, GuiGraphicsExtractor context) {
        // The toggle is read on every call.
        if (!SidebarConfig.get().showTitleBranding) return;

        Minecraft client = Minecraft.getInstance();
        // The offset places the top of the text 20 pixels above the bottom edge: guiHeight 240
        // gives y 220.
        context.text(client.font, TEXT, MARGIN_X, context.guiHeight() - BOTTOM_OFFSET, 0xFFFFFFFF, true);
    }
}
