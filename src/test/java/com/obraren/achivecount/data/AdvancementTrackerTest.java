package com.obraren.achivecount.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obraren.achivecount.config.SidebarConfig;

import java.nio.file.Path;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdvancementTrackerTest {
    private final AdvancementTree tree = new AdvancementTree();
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    @BeforeEach
    void setUp(@TempDir Path gameDir) {
        System.setProperty("fabric.gameDir", gameDir.toString());
        SidebarConfig.load();
        AdvancementTracker.reset();
    }

    // No title: no display info. Each minute is a criterion obtained then; null: not obtained.
    private void add(String id, String title, Integer... minutes) {
        AdvancementHolder holder = new AdvancementHolder(Identifier.fromNamespaceAndPath("minecraft", id),
                new Advancement(Optional.ofNullable(title).map(t -> new DisplayInfo(Component.literal(t)))));
        tree.addAll(List.of(holder));
        Map<String, CriterionProgress> criteria = new HashMap<>();
        for (Integer minute : minutes) {
            criteria.put("c" + criteria.size(), new CriterionProgress(
                    minute == null ? null : Instant.parse("2026-12-01T10:00:00Z").plusSeconds(60L * minute)));
        }
        progress.put(holder, new AdvancementProgress(criteria));
    }

    private String update(boolean fullSync) {
        AdvancementTracker.update(tree, progress, fullSync);
        Component title = AdvancementTracker.snapshot().lastTitle();
        return title == null ? null : title.getString();
    }

    @Test
    void fullSyncAndIncrementalUpdatesPickTheLastTitle() {
        add("a", "A", 0);
        add("b", "B", 5);
        assertEquals("B", update(true));
        // Incremental: only a new completion competes, however old.
        add("c", "C", -60);
        assertEquals("C", update(false));
        assertEquals("C", update(false));
        assertEquals("B", update(true));
        // Untimed: taken by an incremental update, not by a full sync.
        add("d", "D");
        assertEquals("D", update(false));
        progress.clear();
        add("e", "E");
        assertNull(update(true));
    }

    @Test
    void newestCriterionTimeWinsAndOnlyDisplayedAdvancementsCount() {
        add("a", "A", 0, 60);
        add("b", "B", 30, null);
        add("hidden", null, 90);
        assertEquals("A", update(true));
        assertEquals(new AdvancementSnapshot(1, 2, Component.literal("A")), AdvancementTracker.snapshot());
    }

    @Test
    void minTotalRaisesOnlyANonZeroTotal() {
        SidebarConfig.get().minTotal = 5;
        update(true);
        assertEquals(0, AdvancementTracker.snapshot().total());
        add("a", "A", 0);
        update(true);
        assertEquals(5, AdvancementTracker.snapshot().total());
    }

    @Test
    void lastChangeMillisMovesOnlyOnAChange() throws InterruptedException {
        add("a", "A", 0);
        update(true);
        long changed = AdvancementTracker.lastChangeMillis();
        Thread.sleep(20);
        update(false);
        assertEquals(changed, AdvancementTracker.lastChangeMillis());
        add("b", "B", 5);
        update(false);
        assertTrue(AdvancementTracker.lastChangeMillis() > changed);
    }
}
