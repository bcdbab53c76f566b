/*
 * Holds the mining settings in one static Settings object and stores them as pretty-printed JSON
 * through Gson in the Platform config folder. load replaces the object with what read returns.
 * saveSettings builds a fresh object, writes it, and swaps it in only when write reports success,
 * so the getters are unchanged after a failed write. read and write are package-private and shared
 * with QuickMineClientConfig. parseBlockList turns user text into the full ids that isBlockAllowed
 * compares.
 */
package net.fenvaza.quickmine.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.class_2960;

/**
 * Mining settings, kept in config/quickmine.json. What is in memory changes only when a save
 * succeeds.
 */
public final class QuickMineConfig {
    private static final String FILE_NAME = "quickmine.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A block id with an optional namespace; "stone" stands for "minecraft:stone".
     */
    private static final Pattern BLOCK_ID = Pattern.compile("([a-z0-9_.-]+:)?[a-z0-9_./-]+");

    /**
     * Starts as the defaults, so the getters work before load has read any file.
     */
    private static Settings settings = new Settings();

    public static void load() {
        settings = read(FILE_NAME, Settings.class, new Settings());
    }

    public static int getMaxBlocks() {
        return settings.maxBlocks;
    }

    public static boolean isToggleMode() {
        return settings.toggleMode;
    }

    public static boolean isProtectTool() {
        return settings.protectTool;
    }

    public static List<String> getAllowedBlocks() {
        return List.copyOf(settings.allowedBlocks);
    }

    public static boolean isBlockAllowed(class_2960 blockId) {
        // An exact string match against the stored entries. Entries therefore need the full
        // "namespace:path" form, and parseBlockList adds "minecraft:" to bare ids for that reason.
        return settings.allowedBlocks.contains(blockId.toString());
    }

    /**
     * Splits a comma-separated list into full block ids. Blank entries are skipped; any other
     * entry that is not a block id throws.
     */
    public static List<String> parseBlockList(String text) {
        List<String> ids = new ArrayList<>();
        // Example: " stone, mod:ore/deep, " splits into " stone", " mod:ore/deep" and " ". The
        // last is empty after trim, so it is skipped.
        for (String entry : text.split(",")) {
            String id = entry.trim();
            if (id.isEmpty()) {
                continue;
            }
            // The pattern allows only lowercase letters, digits and _ . - (and / in the path).
            // "minecraft:Stone" and "coal ore" are therefore rejected.
            if (!BLOCK_ID.matcher(id).matches()) {
                throw new IllegalArgumentException("Malformed block id: " + id);
            }
            // The pattern allows at most one colon, so any colon means the namespace is already
            // given.
            ids.add(id.contains(":") ? id : "minecraft:" + id);
        }
        return ids;
    }

    public static boolean saveSettings(int maxBlocks, boolean toggleMode, boolean protectTool, List<String> allowedBlocks) {
        Settings saved = new Settings();
        // No range check is made here. Any int given is stored and written.
        saved.maxBlocks = maxBlocks;
        saved.toggleMode = toggleMode;
        saved.protectTool = protectTool;
        // A copy, so later changes to the caller's list cannot change the saved settings.
        saved.allowedBlocks = List.copyOf(allowedBlocks);
        if (!write(FILE_NAME, saved)) {
            return false;
        }
        settings = saved;
        return true;
    }

    /**
     * Reads a settings file from the config folder; a missing or unreadable file gives the
     * defaults.
     */
    static <T> T read(String fileName, Class<T> type, T defaults) {
        Path file = Platform.getConfigFolder().resolve(fileName);
        // A missing file gives the defaults, and no file is created.
        if (!Files.exists(file)) {
            return defaults;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            T value = GSON.fromJson(reader, type);
            // Gson returns null for an empty file, and that case also falls back to the defaults.
            return value == null ? defaults : value;
        } catch (IOException | JsonParseException exception) {
            return defaults;
        }
    }

    static boolean write(String fileName, Object value) {
        try {
            // createDirectories throws when a part of the path is a regular file. The failed-save
            // test relies on this to make write return false.
            Path folder = Files.createDirectories(Platform.getConfigFolder());
            Files.writeString(folder.resolve(fileName), GSON.toJson(value));
            return true;
        } catch (IOException exception) {
            return false;
        }
    }

    /**
     * Field defaults also fill entries missing from the file.
     */
    private static final class Settings {
        int maxBlocks = 64;
        boolean toggleMode = false;
        boolean protectTool = true;
        /**
         * The eleven default ids, kept in the full form that isBlockAllowed compares.
         */
        List<String> allowedBlocks = List.of(
            "minecraft:coal_ore", "minecraft:iron_ore", "minecraft:copper_ore", "minecraft:gold_ore",
            "minecraft:redstone_ore", "minecraft:lapis_ore", "minecraft:diamond_ore", "minecraft:emerald_ore",
            "minecraft:oak_log", "minecraft:birch_log", "minecraft:spruce_log"
        );
    }

    private QuickMineConfig() {
    }
}
