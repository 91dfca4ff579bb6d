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

    /** A null title leaves out the display info; each time is one criterion, null when not obtained. */
    private void add(String id, String title, String... times) {
        AdvancementHolder holder = new AdvancementHolder(Identifier.fromNamespaceAndPath("minecraft", id),
                new Advancement(Optional.ofNullable(title).map(t -> new DisplayInfo(Component.literal(t)))));
        tree.addAll(List.of(holder));
        Map<String, CriterionProgress> criteria = new HashMap<>();
        for (int i = 0; i < times.length; i++) {
            criteria.put("c" + i, new CriterionProgress(times[i] == null ? null : Instant.parse(times[i])));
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
        add("a", "A", "2026-12-01T10:00:00Z");
        add("b", "B", "2026-12-01T10:05:00Z");
        assertEquals("B", update(true));
        // Only a new completion competes on an incremental update, however old its time.
        add("c", "C", "2026-12-01T09:00:00Z");
        assertEquals("C", update(false));
        assertEquals("C", update(false));
        assertEquals("B", update(true));
        // A completion with no time: taken on an incremental update, dropped by a full sync.
        add("d", "D");
        assertEquals("D", update(false));
        progress.clear();
        add("e", "E");
        assertNull(update(true));
    }

    @Test
    void newestCriterionTimeWins() {
        add("a", "A", "2026-12-01T09:00:00Z", "2026-12-01T11:00:00Z");
        add("b", "B", "2026-12-01T10:00:00Z", null);
        add("c", "C", "2026-12-01T10:30:00Z");
        assertEquals("A", update(true));
    }

    @Test
    void advancementsWithoutDisplayInfoAreNotCountedAndMinTotalRaisesTheTotal() {
        add("a", "A", "2026-12-01T10:00:00Z");
        add("b", "B", (String) null);
        add("hidden", null, "2026-12-01T11:00:00Z");
        update(true);
        assertEquals(new AdvancementSnapshot(1, 2, Component.literal("A")), AdvancementTracker.snapshot());
        SidebarConfig.get().minTotal = 5;
        update(true);
        assertEquals(5, AdvancementTracker.snapshot().total());
        tree.clear();
        update(true);
        assertEquals(0, AdvancementTracker.snapshot().total());
    }

    @Test
    void lastChangeMillisMovesOnlyOnAChange() throws InterruptedException {
        add("a", "A", "2026-12-01T10:00:00Z");
        update(true);
        long changed = AdvancementTracker.lastChangeMillis();
        Thread.sleep(20);
        update(false);
        assertEquals(changed, AdvancementTracker.lastChangeMillis());
        add("b", "B", "2026-12-01T10:05:00Z");
        update(false);
        assertTrue(AdvancementTracker.lastChangeMillis() > changed);
    }
}
