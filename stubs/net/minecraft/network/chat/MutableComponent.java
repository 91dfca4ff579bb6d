// Stand-in for the game client: a text with its appended siblings, equal by value. Translations
// come from the game's and each loaded mod's assets/<id>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String key;
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent append(String sibling) {
        return append(Component.literal(sibling));
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public String getString() {
        // Unlike the game, which uses the selected language and resource packs, keys resolve only
        // through en_us files on the classpath, read once; a key with no entry shows as itself, as
        // in the game.
        StringBuilder out = new StringBuilder(key == null ? text : language().getOrDefault(key, key));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && Objects.equals(key, that.key)
                && Objects.equals(text, that.text) && siblings.equals(that.siblings) && style.equals(that.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, text, siblings, style);
    }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        ClassLoader loader = MutableComponent.class.getClassLoader();
        try {
            language.putAll(read(loader.getResource("assets/minecraft/lang/en_us.json")));
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                language.putAll(read(loader.getResource("assets/" + read(mod).get("id") + "/lang/en_us.json")));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }

    private static Map<String, String> read(URL json) throws IOException {
        if (json == null) return Map.of();
        try (Reader reader = new InputStreamReader(json.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Map.class);
        }
    }
}
