// Stand-in for the game client: a node of the advancement tree.
package net.minecraft.advancements;

public record AdvancementNode(AdvancementHolder holder) {
}
