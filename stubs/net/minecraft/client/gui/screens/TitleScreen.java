// Stand-in for the game client: the title screen, which draws nothing of its own here.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.literal("Title"));
    }
}
