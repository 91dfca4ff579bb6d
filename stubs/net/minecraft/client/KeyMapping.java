// Stand-in for the game client: a press of the bound key queues a click until it is consumed.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    /** The registered mappings by name, whose presses the game delivers. */
    public static final Map<String, KeyMapping> ALL = new HashMap<>();

    public final String name;
    public int key;
    private int clicks;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.key = keyCode;
    }

    public static void press(int keyCode) {
        for (KeyMapping mapping : ALL.values()) {
            if (mapping.key == keyCode) mapping.clicks++;
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public enum Category { MISC }
}
