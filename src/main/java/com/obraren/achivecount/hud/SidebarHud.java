/*
 * Draws the advancement sidebar on the HUD each frame. It returns early if the config disables it,
 * no world is loaded, the tracker has been idle past the fade timeout, or there is nothing to
 * count. Otherwise it gets the lines and their size from SidebarLayout, places the box at the
 * anchored corner through left and top, and passes drawing to SidebarLayout.
 */
package com.obraren.achivecount.hud;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementSnapshot;
import com.obraren.achivecount.data.AdvancementTracker;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Sidebar advancement display drawn on the HUD: a compact block of text over a background,
 * positioned by the configured anchor and margins.
 */
public final class SidebarHud {

    private SidebarHud() {}

    public static void render(GuiGraphicsExtractor context, DeltaTracker deltaTracker) {
        var config = SidebarConfig.get();
        if (!config.enabled) return;

        Minecraft client = Minecraft.getInstance();
        // Only draw while in a world.
        if (client.player == null || client.level == null) return;

        // A fadeAfterSeconds of zero or less turns fading off. With 10, the sidebar hides once
        // more than 10000 ms have passed since the tracker's last recorded change.
        if (config.fadeAfterSeconds > 0) {
            long idle = System.currentTimeMillis() - AdvancementTracker.lastChangeMillis();
            if (idle > config.fadeAfterSeconds * 1000L) return;
        }

        AdvancementSnapshot snap = AdvancementTracker.snapshot();
        if (snap.total() == 0) return; // nothing to count

        List<Component> lines = SidebarLayout.buildLines(snap, config);
        if (lines.isEmpty()) return;

        Font font = client.font;
        SidebarConfig.Anchor anchor = config.anchor();
        int width = SidebarLayout.width(font, lines);
        int height = SidebarLayout.height(font, lines);
        int startX = left(anchor, config, context.guiWidth(), width);
        int startY = top(anchor, config, context.guiHeight(), height);

        SidebarLayout.draw(context, font, lines, startX, startY, anchor.isRight(), config.backgroundColor);
    }

    public static int left(SidebarConfig.Anchor anchor, SidebarConfig config, int guiWidth, int width) {
        // A right anchor subtracts the margin and the box width from the screen width, so 320 - 4
        // - 100 = 216 puts the box's right edge marginX in from the edge.
        return anchor.isRight() ? guiWidth - config.marginX - width : config.marginX;
    }

    public static int top(SidebarConfig.Anchor anchor, SidebarConfig config, int guiHeight, int height) {
        return anchor.isBottom() ? guiHeight - config.marginY - height : config.marginY;
    }

}
