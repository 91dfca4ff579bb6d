// Stand-in for the game client: plays the game from typed lines on standard input, one event a
// line (see the README), until the input ends.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.DateTimeException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundUpdateAdvancementsPacket;
import net.minecraft.resources.Identifier;

public final class Main {
    /** [NAMESPACE:]PATH[=Title][@Instant] */
    private static final Pattern ENTRY = Pattern.compile("(?:([^:=@]+):)?([^=@]+)(?:=([^@]+))?(?:@(.+))?");

    private static final Minecraft client = Minecraft.getInstance();
    private static ClientPacketListener connection;
    private static double mouseX;
    private static double mouseY;

    /**
     * The game starts from command-line arguments and a window; this stub ignores the arguments
     * and reads events from standard input until it ends.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                play(words);
            } catch (IllegalArgumentException | IndexOutOfBoundsException | DateTimeException e) {
                System.out.println("bad line: " + line.trim() + " (" + e.getMessage() + ")");
            }
        }
    }

    private static void play(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "" -> { }
            case "join" -> {
                // Unlike Fabric on a real join, no INIT or JOIN connection events fire here.
                connection = new ClientPacketListener();
                client.player = new Object();
                client.level = new Object();
            }
            case "adv" -> {
                if (connection == null) throw new IllegalArgumentException("not in a world");
                connection.advancements.update(packet(words));
            }
            case "bind" -> {
                KeyMapping mapping = KeyMapping.ALL.get(words[1]);
                if (mapping == null) throw new IllegalArgumentException("no key mapping " + words[1]);
                mapping.key = Integer.parseInt(words[2]);
            }
            case "key" -> {
                KeyMapping.press(Integer.parseInt(words[1]));
                // The game runs end-tick listeners twenty times a second; here they run once per
                // key line, right after the press is queued.
                for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) {
                    listener.onEndTick(client);
                }
            }
            case "title" -> client.setScreenAndShow(new TitleScreen());
            case "render" -> render();
            case "click", "drag", "release" -> mouse(words);
            // No ticks or frames run while waiting, unlike the game.
            case "wait" -> Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
            case "disconnect" -> {
                for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.listeners) {
                    listener.onPlayDisconnect(connection, client);
                }
                connection = null;
                client.player = null;
                client.level = null;
            }
            default -> throw new IllegalArgumentException("unknown event");
        }
    }

    private static void render() {
        GuiGraphicsExtractor context = new GuiGraphicsExtractor();
        // The game draws the HUD every frame; here it is drawn only on a render line, with the
        // mouse position of the last mouse line.
        for (HudElement element : HudElementRegistry.ELEMENTS) element.render(context, new DeltaTracker());
        Screen screen = client.screen;
        if (screen == null) return;
        screen.extractRenderState(context, (int) mouseX, (int) mouseY, 0);
        for (ScreenEvents.AfterExtract listener : ScreenEvents.afterExtract(screen).listeners) {
            listener.afterExtract(screen, context, (int) mouseX, (int) mouseY, 0);
        }
    }

    private static void mouse(String[] words) {
        int button = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        MouseButtonEvent event = new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), button);
        Screen screen = client.screen;
        if (screen != null) {
            switch (words[0]) {
                case "click" -> screen.mouseClicked(event, false);
                case "drag" -> screen.mouseDragged(event, event.x() - mouseX, event.y() - mouseY);
                default -> screen.mouseReleased(event);
            }
        }
        mouseX = event.x();
        mouseY = event.y();
    }

    private static ClientboundUpdateAdvancementsPacket packet(String[] words) {
        if (!words[1].equals("reset") && !words[1].equals("update")) {
            throw new IllegalArgumentException("adv takes reset or update");
        }
        List<AdvancementHolder> added = new ArrayList<>();
        Map<Identifier, AdvancementProgress> progress = new HashMap<>();
        for (int i = 2; i < words.length; i++) {
            Matcher entry = ENTRY.matcher(words[i]);
            if (!entry.matches()) throw new IllegalArgumentException("bad entry " + words[i]);
            Identifier id = Identifier.fromNamespaceAndPath(Objects.requireNonNullElse(entry.group(1), "minecraft"), entry.group(2));
            Optional<DisplayInfo> display = Optional.ofNullable(entry.group(3))
                    .map(title -> new DisplayInfo(Component.literal(title.replace('_', ' '))));
            Instant done = entry.group(4) == null ? null : Instant.parse(entry.group(4));
            added.add(new AdvancementHolder(id, new Advancement(display)));
            progress.put(id, new AdvancementProgress(Map.of("done", new CriterionProgress(done))));
        }
        return new ClientboundUpdateAdvancementsPacket(words[1].equals("reset"), added, progress);
    }
}
