// Stand-in for the game client: key codes are GLFW's.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final Key UNKNOWN = new Key(-1);

    public record Key(int value) {
        public int getValue() {
            return value;
        }
    }
}
