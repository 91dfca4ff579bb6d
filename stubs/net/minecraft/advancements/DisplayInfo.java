// Stand-in for the game client: what the game shows of an advancement.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;

public class DisplayInfo {
    private final Component title;

    public DisplayInfo(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
