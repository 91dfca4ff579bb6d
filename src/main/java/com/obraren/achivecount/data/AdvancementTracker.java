/*
 * Keeps one shared summary of the player's advancement progress, rebuilt on each update by walking
 * the whole tree. The completed set carries over between calls so incremental updates can tell new
 * completions from old ones. Readers poll snapshot() and lastChangeMillis(), and the timestamp
 * moves only when the snapshot actually changes.
 */
package com.obraren.achivecount.data;

import com.obraren.achivecount.config.SidebarConfig;

import java.time.Instant;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public final class AdvancementTracker {
    private static final Set<Identifier> completed = new HashSet<>();
    /**
     * volatile, so a reader on another thread sees the newest snapshot reference written by
     * update.
     */
    private static volatile AdvancementSnapshot snapshot = AdvancementSnapshot.EMPTY;
    private static volatile long lastChangeMillis = System.currentTimeMillis();

    private AdvancementTracker() {}

    public static AdvancementSnapshot snapshot() {
        return snapshot;
    }

    public static long lastChangeMillis() {
        return lastChangeMillis;
    }

    public static void reset() {
        completed.clear();
        snapshot = AdvancementSnapshot.EMPTY;
        lastChangeMillis = System.currentTimeMillis();
    }

    public static void update(AdvancementTree tree, Map<AdvancementHolder, AdvancementProgress> progress, boolean fullSync) {
        // A full sync replaces everything, so earlier completions must not mark any advancement as
        // old.
        if (fullSync) {
            completed.clear();
        }

        int done = 0;
        int total = 0;
        Set<Identifier> nowCompleted = new HashSet<>();
        Component bestTitle = null;
        Instant bestTime = null;
        Component fallbackTitle = null;

        for (AdvancementNode node : tree.nodes()) {
            AdvancementHolder holder = node.holder();
            DisplayInfo display = holder.value().display().orElse(null);
            // Advancements without display info count toward neither done nor total.
            if (display == null) {
                continue;
            }
            total++;

            AdvancementProgress p = progress.get(holder);
            if (p == null || !p.isDone()) {
                continue;
            }
            done++;
            nowCompleted.add(holder.id());

            // On incremental updates only newly completed advancements can become the last title
            if (!fullSync && completed.contains(holder.id())) {
                continue;
            }

            // The newest criterion time wins: one obtained at 12:05 replaces one from 12:00.
            // Candidates with no timestamp only supply a fallback, the first such one in tree
            // order.
            Instant obtained = latestObtained(p);
            if (obtained != null && (bestTime == null || obtained.isAfter(bestTime))) {
                bestTime = obtained;
                bestTitle = display.getTitle();
            } else if (obtained == null && fallbackTitle == null) {
                fallbackTitle = display.getTitle();
            }
        }

        // Replaced rather than merged, so advancements no longer done leave the set.
        completed.clear();
        completed.addAll(nowCompleted);

        // A timed new completion wins; else an untimed one on incremental updates; else a full
        // sync clears the title; else the previous title stays, as when an update brings no new
        // completions.
        Component lastTitle = snapshot.lastTitle();
        if (bestTitle != null) {
            lastTitle = bestTitle;
        } else if (fallbackTitle != null && !fullSync) {
            lastTitle = fallbackTitle;
        } else if (fullSync) {
            lastTitle = null;
        }

        // Raises a nonzero total to minTotal: 100 with minTotal 120 shows 120, 130 shows 130; with
        // no displayable advancements it stays 0.
        int shownTotal = total > 0 ? Math.max(total, SidebarConfig.get().minTotal) : 0;
        AdvancementSnapshot updated = new AdvancementSnapshot(done, shownTotal, lastTitle);
        // Record equality compares done, total and title, so an identical update leaves
        // lastChangeMillis untouched.
        if (!updated.equals(snapshot)) {
            snapshot = updated;
            lastChangeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Returns the newest obtained time among completed criteria, or null when none is complete or
     * none has a time.
     */
    private static @Nullable Instant latestObtained(AdvancementProgress progress) {
        Instant latest = null;
        for (String criterion : progress.getCompletedCriteria()) {
            CriterionProgress criterionProgress = progress.getCriterion(criterion);
            if (criterionProgress == null) {
                continue;
            }
            Instant obtained = criterionProgress.getObtained();
            if (obtained != null && (latest == null || obtained.isAfter(latest))) {
                latest = obtained;
            }
        }
        return latest;
    }
}
