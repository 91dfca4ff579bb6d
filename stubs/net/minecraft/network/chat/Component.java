// Stand-in for the game client: text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent translatable(String key) {
        return new MutableComponent(key, null);
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text);
    }

    static MutableComponent empty() {
        return literal("");
    }

    String getString();
}
