// Stand-in for the game client: an advancement, shown in the game when it has display info.
package net.minecraft.advancements;

import java.util.Optional;

public record Advancement(Optional<DisplayInfo> display) {
}
