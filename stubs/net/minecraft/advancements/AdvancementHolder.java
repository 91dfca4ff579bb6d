// Stand-in for the game client: an advancement with its id; equal by id, as the game's is.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
    @Override
    public boolean equals(Object other) {
        return other instanceof AdvancementHolder holder && holder.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
