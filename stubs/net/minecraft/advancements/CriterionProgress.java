// Stand-in for the game client: one criterion, obtained at a time or not at all.
package net.minecraft.advancements;

import java.time.Instant;

public class CriterionProgress {
    private final Instant obtained;

    public CriterionProgress(Instant obtained) {
        this.obtained = obtained;
    }

    public Instant getObtained() {
        return obtained;
    }
}
