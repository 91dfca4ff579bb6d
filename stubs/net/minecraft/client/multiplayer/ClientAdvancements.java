// Stand-in for the game client: applies advancement packets to the tree and the progress.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;

public class ClientAdvancements {
    private final AdvancementTree tree = new AdvancementTree();
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementTree getTree() {
        return tree;
    }

    /**
     * Unlike the game, nothing is removed, no listener is told and no toast shows for a newly
     * finished advancement.
     */
    public void update(ClientboundUpdateAdvancementsPacket packet) {
        if (packet.shouldReset()) {
            tree.clear();
            progress.clear();
        }
        tree.addAll(packet.added());
        packet.progress().forEach((id, value) -> {
            AdvancementNode node = tree.get(id);
            if (node != null) progress.put(node.holder(), value);
        });
    }
}
