// Stand-in for the loader's API: registering a key mapping makes the game deliver its presses.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        KeyMapping.ALL.put(keyMapping.name, keyMapping);
        return keyMapping;
    }
}
