// Stand-in for the game client: the style of a text; the stand-in renderer prints no styles.
package net.minecraft.network.chat;

public record Style(Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) {
        return new Style(rgb);
    }
}
