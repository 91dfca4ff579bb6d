package com.obraren.achivecount.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementSnapshot;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class SidebarLayoutTest {
    private final SidebarConfig config = new SidebarConfig();

    private List<String> lines(AdvancementSnapshot snapshot) {
        return SidebarLayout.buildLines(snapshot, config).stream().map(Component::getString).toList();
    }

    @Test
    void linesFollowTheToggles() {
        AdvancementSnapshot snapshot = new AdvancementSnapshot(2, 3, Component.literal("Stone Age"));
        assertEquals(List.of("Advancements 2 / 3", "Last completed:", "Stone Age"), lines(snapshot));
        config.showLast = false;
        assertEquals(List.of("Advancements 2 / 3"), lines(snapshot));
        config.showCounter = false;
        assertEquals(List.of(), lines(snapshot));
        config.showLast = true;
        assertEquals(List.of("Last completed:", "None yet"), lines(new AdvancementSnapshot(0, 3, null)));
    }

    @Test
    void heightCountsLinesAndTheGapsBetween() {
        Font font = new Font();
        assertEquals(29, SidebarLayout.height(font, List.of(Component.empty(), Component.empty(), Component.empty())));
        assertEquals(9, SidebarLayout.height(font, List.of(Component.empty())));
        assertEquals(0, SidebarLayout.height(font, List.of()));
    }
}
