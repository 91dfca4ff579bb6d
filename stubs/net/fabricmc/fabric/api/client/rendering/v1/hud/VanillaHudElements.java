// Stand-in for the loader's API: ids of the game's own HUD elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.Identifier;

public final class VanillaHudElements {
    public static final Identifier MISC_OVERLAYS = Identifier.fromNamespaceAndPath("minecraft", "misc_overlays");
}
