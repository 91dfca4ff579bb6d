// Stand-in for the game client: one criterion, obtained at a time or not at all (null).
package net.minecraft.advancements;

import java.time.Instant;

public record CriterionProgress(Instant obtained) {
    public Instant getObtained() {
        return obtained;
    }
}
