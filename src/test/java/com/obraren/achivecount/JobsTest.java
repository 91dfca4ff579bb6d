package com.obraren.achivecount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job as a user plays it: typed lines into the launcher; the frames and the settings file out. */
class JobsTest {
    private static final String JOIN = "join\nadv reset story/root=Minecraft@2026-12-01T10:00:00Z"
            + " story/mine_stone=Stone_Age@2026-12-01T10:05:00Z story/smelt_iron=Acquire_Hardware"
            + " recipes/torch@2026-12-01T11:00:00Z\n";
    private static final String FRAME = """
            fill 206,2 318,35 #80000000
            text 208,4 #FFFFFFFF "Advancements 2 / 3"
            text 226,14 #FFFFFFFF "Last completed:"
            text 262,24 #FFFFFFFF "Stone Age"
            """;

    @TempDir
    Path gameDir;

    private String play(String lines) throws IOException, InterruptedException {
        Path input = Files.writeString(gameDir.resolve("input.txt"), lines);
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.impl.Launcher",
                "--gameDir", gameDir.toString()).redirectInput(input.toFile())
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor());
        // Mixin's own log lines start with "[".
        return out.lines().filter(line -> !line.startsWith("[")).map(line -> line + "\n").collect(Collectors.joining());
    }

    private String settings() throws IOException {
        return Files.readString(gameDir.resolve("config/obraren_achive_count.json"));
    }

    @Test
    void updatesAreCountedAndShown() throws Exception {
        String out = play(JOIN + "render\nadv update story/smelt_iron=Acquire_Hardware@2026-12-01T09:00:00Z\nrender\n");
        assertEquals(FRAME + """
                fill 206,2 318,35 #80000000
                text 208,4 #FFFFFFFF "Advancements 3 / 3"
                text 226,14 #FFFFFFFF "Last completed:"
                text 220,24 #FFFFFFFF "Acquire Hardware"
                """, out);
    }

    @Test
    void settingsToggleSavesAtOnceAndIsReadBackOnNextStart() throws Exception {
        play("key 295\nclick 200 95\n");
        assertTrue(settings().contains("\"showCounter\": false"));
        assertEquals("""
                fill 224,2 318,25 #80000000
                text 226,4 #FFFFFFFF "Last completed:"
                text 262,14 #FFFFFFFF "Stone Age"
                """, play(JOIN + "render\n"));
    }

    @Test
    void resetRestoresTogglesAnchorAndMarginsAndDoneCloses() throws Exception {
        play("");
        Files.writeString(gameDir.resolve("config/obraren_achive_count.json"),
                "{\"showLast\": false, \"anchor\": \"BOTTOM_LEFT\", \"marginX\": 9, \"minTotal\": 7}");
        assertEquals("", play("key 295\nclick 20 140\nclick 200 140\nrender\n"));
        String saved = settings();
        assertTrue(saved.contains("\"showLast\": true") && saved.contains("\"anchor\": \"TOP_RIGHT\"")
                && saved.contains("\"marginX\": 4") && saved.contains("\"minTotal\": 7"), saved);
    }

    @Test
    void draggingThePreviewSnapsToTheNearestCorner() throws Exception {
        play("key 295\nclick 250 10\ndrag 20 200\nrelease 20 200\n");
        String saved = settings();
        assertTrue(saved.contains("\"anchor\": \"BOTTOM_LEFT\"") && saved.contains("\"marginX\": 2")
                && saved.contains("\"marginY\": 17"), saved);
    }

    @Test
    void boundToggleKeyHidesAndShowsTheSidebar() throws Exception {
        String out = play("bind key.obraren_achive_count.toggle 72\n" + JOIN + "key 72\nrender\nkey 72\nrender\n");
        assertEquals(FRAME, out);
    }

    @Test
    void titleScreenShowsBrandingUnlessTurnedOff() throws Exception {
        assertEquals("text 2,220 #FFFFFFFF \"Achive Count by Example Studio\"\n", play("title\nrender\n"));
        Files.writeString(gameDir.resolve("config/obraren_achive_count.json"), "{\"showTitleBranding\": false}");
        assertEquals("", play("title\nrender\n"));
    }

    @Test
    void disconnectingClearsTheCounts() throws Exception {
        assertEquals(FRAME, play(JOIN + "render\ndisconnect\njoin\nrender\n"));
    }
}
