package com.obraren.achivecount.hud;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementSnapshot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Builds the sidebar lines (counter and last advancement), computes their size, and draws them
 * over a filled background at the given {@code left/top} origin.
 */
public final class SidebarLayout {

    /**
     * Padding is not included in width or height, so the backdrop reaches PADDING pixels past the
     * anchored box.
     */
    public static final int PADDING = 2;
    public static final int LINE_GAP = 1;

    // Translation keys for the static sidebar text.
    public static final String KEY_COUNTER = "hud.obraren_achive_count.counter";
    public static final String KEY_LAST = "hud.obraren_achive_count.last";
    public static final String KEY_NONE = "hud.obraren_achive_count.none";

    private SidebarLayout() {}

    /**
     * Yields zero to three lines in a fixed order: counter, then the "last" label, then the title.
     * Both toggles off gives an empty list.
     */
    public static List<Component> buildLines(AdvancementSnapshot snap, SidebarConfig config) {
        List<Component> lines = new ArrayList<>(3);
        if (config.showCounter) {
            // Label in config.colorTotal, "done" count in config.colorDone, then " / total".
            MutableComponent counter =
                    Component.translatable(KEY_COUNTER).withStyle(s -> s.withColor(config.colorTotal));
            counter.append(Component.literal(" "));
            counter.append(
                    Component.literal(String.valueOf(snap.done())).withStyle(s -> s.withColor(config.colorDone)));
            counter.append(Component.literal(" / "));
            // Rendered as label, done and total, for example "<label> 12 / 40".
            counter.append(Component.literal(String.valueOf(snap.total())));
            lines.add(counter);
        }
        if (config.showLast) {
            lines.add(Component.translatable(KEY_LAST).withStyle(s -> s.withColor(config.colorTotal)));
            Component title = snap.lastTitle();
            // A missing title falls back to KEY_NONE, so the "last" section always has two lines.
            lines.add(title != null ? title : Component.translatable(KEY_NONE));
        }
        return lines;
    }

    public static int width(Font font, List<Component> lines) {
        int w = 0;
        for (Component line : lines) w = Math.max(w, font.width(line));
        return w;
    }

    public static int height(Font font, List<Component> lines) {
        // No lines ⇒ zero height rather than (lines - 1) ⇒ -1 gap.
        return lines.isEmpty() ? 0 : lines.size() * font.lineHeight + (lines.size() - 1) * LINE_GAP;
    }

    public static void draw(GuiGraphicsExtractor context, Font font, List<Component> lines, int startX, int startY, boolean rightAnchored, int bg) {
        if (lines.isEmpty()) return;
        int boxWidth = width(font, lines);
        int boxHeight = height(font, lines);

        // Filled backdrop around the text, padded on every side.
        context.fill(startX - PADDING, startY - PADDING, startX + boxWidth + PADDING, startY + boxHeight + PADDING, bg);

        int y = startY;
        for (Component line : lines) {
            // Right-anchored lines end flush with the box edge: startX 216, boxWidth 100 and line
            // width 60 give x 256.
            int x = rightAnchored ? startX + boxWidth - font.width(line) : startX;
            // Opaque white with shadow; per-line styles supply their own colors.
            context.text(font, line, x, y, 0xFFFFFFFF, true);
            // This step matches the height formula, so the last line ends at startY + height.
            y += font.lineHeight + LINE_GAP;
        }
    }
}
