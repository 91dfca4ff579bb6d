// Stand-in for the game client: advancements added and progress set; a reset drops what came before.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;

public record ClientboundUpdateAdvancementsPacket(
        boolean shouldReset, List<AdvancementHolder> added, Map<Identifier, AdvancementProgress> progress) {
}
