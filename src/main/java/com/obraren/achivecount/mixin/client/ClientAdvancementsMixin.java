/*
 * Hooks the end of ClientAdvancements.update. After the client applies each advancement packet,
 * AdvancementTracker receives the current tree, the shadowed progress map and the packet's reset
 * flag.
 */
package com.obraren.achivecount.mixin.client;

import com.obraren.achivecount.data.AdvancementTracker;

import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rebuilds the sidebar tally after every advancement update packet the client applies.
 */
@Mixin(ClientAdvancements.class)
public abstract class ClientAdvancementsMixin {

    @Shadow @Final private Map<AdvancementHolder, AdvancementProgress> progress;

    @Shadow public abstract AdvancementTree getTree();

    @Inject(method = "update", at = @At("TAIL"))
    private void achivecount$onUpdate(ClientboundUpdateAdvancementsPacket packet, CallbackInfo ci) {
        // Injecting at TAIL means the tree and progress map already hold this packet's changes
        // when the tracker reads them.
        AdvancementTracker.update(getTree(), progress, packet.shouldReset());
    }
}
