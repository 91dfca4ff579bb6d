package com.obraren.achivecount.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.obraren.achivecount.AchiveCountClient;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Sidebar settings, kept as JSON in the loader's config directory. Fields the file leaves out keep
 * the defaults given here.
 */
public class SidebarConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "obraren_achive_count.json";
    private static final Anchor DEFAULT_ANCHOR = Anchor.TOP_RIGHT;

    private static SidebarConfig instance = new SidebarConfig();

    public boolean enabled = true;
    public boolean showCounter = true;
    public boolean showLast = true;
    public boolean showTitleBranding = true;
    public Anchor anchor = DEFAULT_ANCHOR;
    public int marginX = 4;
    public int marginY = 4;
    /** Zero or less never fades. */
    public int fadeAfterSeconds = 0;
    /** Zero leaves the counted total alone. */
    public int minTotal = 0;
    /** ARGB. */
    public int backgroundColor = 0x80000000;
    /** RGB. */
    public int colorTotal = 0xFFFFFF;
    /** RGB. */
    public int colorDone = 0x55FF55;

    public static SidebarConfig get() {
        return instance;
    }

    /** Reads the file, or writes the defaults when there is none; never throws. */
    public static void load() {
        instance = new SidebarConfig();
        Path file = file();
        if (!Files.exists(file)) {
            AchiveCountClient.LOGGER.info("No settings at {}, writing the defaults", file);
            instance.save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            SidebarConfig read = GSON.fromJson(reader, SidebarConfig.class);
            if (read != null) {
                instance = read;
            }
        } catch (IOException | JsonParseException e) {
            AchiveCountClient.LOGGER.warn("Could not read settings at {}, using the defaults", file, e);
        }
    }

    public void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            AchiveCountClient.LOGGER.error("Could not save settings to {}", file, e);
        }
    }

    /** An anchor the file left out or did not know reads as the default. */
    public Anchor anchor() {
        return anchor != null ? anchor : DEFAULT_ANCHOR;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public enum Anchor {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

        public boolean isRight() {
            return this == TOP_RIGHT || this == BOTTOM_RIGHT;
        }

        public boolean isBottom() {
            return this == BOTTOM_LEFT || this == BOTTOM_RIGHT;
        }
    }
}
