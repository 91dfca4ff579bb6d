package com.obraren.achivecount.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SidebarConfigTest {
    @TempDir
    Path gameDir;

    private SidebarConfig load(String json) throws Exception {
        System.setProperty("fabric.gameDir", gameDir.toString());
        Path file = gameDir.resolve("config/obraren_achive_count.json");
        if (json != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, json);
        }
        SidebarConfig.load();
        assertTrue(Files.exists(file));
        if (json != null) assertEquals(json, Files.readString(file), "a file that was there is left alone");
        return SidebarConfig.get();
    }

    @Test
    void missingOrBrokenFileGivesTheDefaults() throws Exception {
        assertEquals(4, load(null).marginX);
        for (String broken : new String[] {"{not json", "[]", "{\"marginX\": \"wide\"}"}) {
            load("{\"marginX\": 9}");
            SidebarConfig config = load(broken);
            assertTrue(config.enabled && config.marginX == 4, broken);
        }
    }

    @Test
    void unknownAnchorFallsBackToTheDefault() throws Exception {
        SidebarConfig config = load("{\"anchor\": \"MIDDLE\", \"marginX\": 9}");
        assertEquals(SidebarConfig.Anchor.TOP_RIGHT, config.anchor());
        assertEquals(9, config.marginX);
    }
}
