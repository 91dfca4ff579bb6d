package com.obraren.achivecount.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementTracker;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SidebarHudTest {
    private final List<String> drawn = new ArrayList<>();
    private final Minecraft client = Minecraft.getInstance();
    private SidebarConfig config;

    @BeforeEach
    void setUp(@TempDir Path gameDir) {
        System.setProperty("fabric.gameDir", gameDir.toString());
        SidebarConfig.load();
        config = SidebarConfig.get();
        client.player = client.level = new Object();
        // One advancement, not done.
        AdvancementTree tree = new AdvancementTree();
        tree.addAll(List.of(new AdvancementHolder(Identifier.fromNamespaceAndPath("minecraft", "a"),
                new Advancement(Optional.of(new DisplayInfo(Component.literal("A")))))));
        AdvancementTracker.update(tree, Map.of(), true);
    }

    private List<String> render() {
        drawn.clear();
        SidebarHud.render(new GuiGraphicsExtractor() {
            @Override
            public void fill(int x1, int y1, int x2, int y2, int color) {
                drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2);
            }

            @Override
            public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
                drawn.add(x + "," + y + " " + text.getString());
            }
        }, null);
        return drawn;
    }

    @Test
    void hiddenWhenDisabledOutOfAWorldFadedOrWithNoData() throws InterruptedException {
        config.enabled = false;
        assertEquals(List.of(), render());
        config.enabled = true;
        client.level = null;
        assertEquals(List.of(), render());
        client.level = new Object();
        config.fadeAfterSeconds = 1;
        assertEquals(4, render().size());
        Thread.sleep(1100);
        assertEquals(List.of(), render());
        config.fadeAfterSeconds = 0;
        config.showCounter = config.showLast = false;
        assertEquals(List.of(), render());
        config.showCounter = true;
        AdvancementTracker.reset();
        assertEquals(List.of(), render());
    }

    @Test
    void drawsAtTheAnchoredCorner() {
        config.anchor = SidebarConfig.Anchor.BOTTOM_LEFT;
        config.marginX = 10;
        config.marginY = 6;
        assertEquals(List.of("fill 8,203 120,236", "10,205 Advancements 0 / 1", "10,215 Last completed:",
                "10,225 None yet"), render());
        config.showLast = false;
        assertEquals(List.of("fill 8,223 120,236", "10,225 Advancements 0 / 1"), render());
        assertEquals(216, SidebarHud.left(SidebarConfig.Anchor.BOTTOM_RIGHT, new SidebarConfig(), 320, 100));
        assertEquals(4, SidebarHud.top(SidebarConfig.Anchor.TOP_RIGHT, new SidebarConfig(), 240, 29));
    }
}
