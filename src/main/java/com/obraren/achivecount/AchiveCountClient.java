/*
 * Wires the mod into the client: loads the sidebar settings, puts the sidebar on the in-game HUD,
 * draws branding on the title screen and registers two key mappings. A per-tick handler turns
 * those key presses into opening the settings screen or flipping the sidebar's enabled flag.
 * Disconnecting clears the advancement tracker so counts from one server never carry into the
 * next.
 */
package com.obraren.achivecount;

import com.obraren.achivecount.config.SidebarConfig;
import com.obraren.achivecount.data.AdvancementTracker;
import com.obraren.achivecount.gui.SidebarSettingsScreen;
import com.obraren.achivecount.hud.SidebarHud;
import com.obraren.achivecount.hud.TitleBranding;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AchiveCountClient implements ClientModInitializer {
    public static final String MOD_ID = "obraren_achive_count";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static final Identifier SIDEBAR_ELEMENT = Identifier.fromNamespaceAndPath(MOD_ID, "sidebar");

    private static KeyMapping settingsKey;
    private static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        // Loaded before any callback below is registered, so the HUD, branding and key handler
        // that call SidebarConfig.get() see the saved settings.
        SidebarConfig.load();

        // Runs SidebarHud.render on every HUD frame, layered just after the vanilla miscellaneous
        // overlays.
        HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS, SIDEBAR_ELEMENT, SidebarHud::render);

        // AFTER_INIT fires for every screen; only a TitleScreen gets a per-screen listener that
        // draws the branding after the screen's own rendering.
        ScreenEvents.AFTER_INIT.register((minecraft, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof TitleScreen) {
                ScreenEvents.afterExtract(screen).register(
                        (s, context, mouseX, mouseY, tickDelta) -> TitleBranding.render(s, context));
            }
        });

        // 295 is the GLFW key code for F6
        settingsKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.obraren_achive_count.settings",
                295,
                KeyMapping.Category.MISC));
        // Unbound by default, so the toggle works only once the player assigns a key in the
        // controls menu.
        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.obraren_achive_count.toggle",
                InputConstants.UNKNOWN.getValue(),
                KeyMapping.Category.MISC));

        // Each consumeClick loop drains every press queued since the last tick, and each toggle
        // saves at once; two toggle presses in one tick flip enabled twice and leave it unchanged.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (settingsKey.consumeClick()) {
                client.setScreenAndShow(new SidebarSettingsScreen());
            }
            while (toggleKey.consumeClick()) {
                SidebarConfig config = SidebarConfig.get();
                config.enabled = !config.enabled;
                config.save();
            }
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> AdvancementTracker.reset());
    }
}
