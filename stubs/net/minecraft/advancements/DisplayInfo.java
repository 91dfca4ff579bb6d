// Stand-in for the game client: what the game shows of an advancement.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;

public record DisplayInfo(Component title) {
    public Component getTitle() {
        return title;
    }
}
