// Stand-in for the game client: fixed metrics, 6 pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        return 6 * text.getString().length();
    }
}
