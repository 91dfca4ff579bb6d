package com.obraren.achivecount.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SidebarConfigTest {
    @TempDir
    Path gameDir;
    private Path file;

    @BeforeEach
    void setUp() {
        System.setProperty("fabric.gameDir", gameDir.toString());
        file = gameDir.resolve("config/obraren_achive_count.json");
    }

    private SidebarConfig load(String json) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        SidebarConfig.load();
        return SidebarConfig.get();
    }

    @Test
    void missingFileGivesTheDefaultsAndIsWritten() {
        SidebarConfig.load();
        assertEquals(SidebarConfig.Anchor.TOP_RIGHT, SidebarConfig.get().anchor());
        assertEquals(4, SidebarConfig.get().marginX);
        assertTrue(Files.exists(file));
    }

    @Test
    void brokenFileGivesTheDefaultsAndIsLeftAlone() throws Exception {
        for (String broken : new String[] {"{not json", "[]", "{\"marginX\": \"wide\"}"}) {
            SidebarConfig config = load(broken);
            assertEquals(4, config.marginX, broken);
            assertTrue(config.enabled && config.showCounter, broken);
            assertEquals(broken, Files.readString(file));
        }
    }

    @Test
    void unknownAnchorFallsBackToTheDefault() throws Exception {
        SidebarConfig config = load("{\"anchor\": \"MIDDLE\", \"marginX\": 9}");
        assertEquals(SidebarConfig.Anchor.TOP_RIGHT, config.anchor());
        assertEquals(9, config.marginX);
    }
}
