// Stand-in for the game client: the advancements the client knows, by id, in the order added.
package net.minecraft.advancements;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AdvancementTree {
    private final Map<Identifier, AdvancementNode> nodes = new LinkedHashMap<>();

    public Collection<AdvancementNode> nodes() {
        return nodes.values();
    }

    public AdvancementNode get(Identifier id) {
        return nodes.get(id);
    }

    public void addAll(Collection<AdvancementHolder> holders) {
        for (AdvancementHolder holder : holders) nodes.put(holder.id(), new AdvancementNode(holder));
    }

    public void clear() {
        nodes.clear();
    }
}
