/*
 * Resets the shared static state and builds a fresh QuickMineHost for each test, with files under
 * target/test-game. active reads QuickMineState for a player, and left counts what remains of a
 * row of blocks from ORIGIN.
 */
package net.fenvaza.quickmine;

import dev.architectury.platform.Platform;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.fenvaza.quickmine.config.QuickMineClientConfig;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.example.QuickMineHost;

/**
 * Starts each test on a new world with default settings, kept under target/.
 */
final class Games {
    static final class_2338 ORIGIN = new class_2338(0, 64, 0);

    static QuickMineHost start(boolean singleplayer) throws Exception {
        Platform.gameFolder = Path.of("target", "test-game");
        // The files are deleted before load, so read finds no file and returns the defaults.
        // Otherwise the static settings would carry over from earlier tests.
        Files.deleteIfExists(Platform.getConfigFolder().resolve("quickmine.json"));
        Files.deleteIfExists(Platform.getConfigFolder().resolve("quickmine-client.json"));
        QuickMineConfig.load();
        QuickMineClientConfig.load();
        // KEYS is static and filled only once by loadMod, so a key a previous test left down would
        // otherwise act on the constructor's first tick.
        QuickMineHost.KEYS.forEach(key -> key.setDown(false));
        return new QuickMineHost(singleplayer);
    }

    static boolean active(class_3222 player) {
        return QuickMineState.isActive(player.method_5667());
    }

    /** How many of the row along x from ORIGIN still hold the block. */
    static long left(QuickMineHost host, class_2248 block, int length) {
        return IntStream.range(0, length).filter(i -> host.level.method_8320(ORIGIN.method_10069(i, 0, 0)).method_26204() == block).count();
    }

    private Games() {
    }
}
