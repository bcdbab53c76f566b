/*
 * Each test starts a fresh game through Games.start, drives the mod only through host calls and
 * events, and checks what a player would see: the server's active state, block rows, inventory,
 * tool damage, exhaustion, HUD and action-bar text, screens and saved settings. Keys, both configs
 * and QuickMineState are static and shared between tests, which is why every test begins with
 * Games.start.
 */
package net.fenvaza.quickmine;

import static net.fenvaza.quickmine.Games.ORIGIN;
import static net.fenvaza.quickmine.example.QuickMineHost.COAL;
import static net.fenvaza.quickmine.example.QuickMineHost.COAL_ORE;
import static net.fenvaza.quickmine.example.QuickMineHost.DIRT;
import static net.fenvaza.quickmine.example.QuickMineHost.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_342;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.fenvaza.quickmine.client.KeyBindings;
import net.fenvaza.quickmine.client.QuickMineConfigScreen;
import net.fenvaza.quickmine.config.QuickMineClientConfig;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.example.QuickMineHost;
import net.fenvaza.quickmine.neoforge.QuickMineNeoForge;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the mod, loaded and driven as the game would.
 */
class QuickMineJobsTest {
    @Test
    void loadRegistersClientPartsOnlyOnTheClient() throws Exception {
        Games.start(true);
        // The order matters: holdKey presses index 0 and the settings test presses index 1.
        assertEquals(List.of(KeyBindings.QUICKMINE_KEY, KeyBindings.CONFIG_KEY), QuickMineHost.KEYS);
        assertTrue(QuickMineHost.MOD.getCustomExtension(IConfigScreenFactory.class).isPresent());

        // A fresh bus and container loaded as a dedicated server must get neither the config
        // screen factory nor any key mappings.
        IEventBus serverBus = BusBuilder.builder().build();
        ModContainer server = new ModContainer();
        new QuickMineNeoForge(serverBus, server, Dist.DEDICATED_SERVER);
        assertTrue(server.getCustomExtension(IConfigScreenFactory.class).isEmpty());
        assertTrue(serverBus.post(new RegisterKeyMappingsEvent()).mappings.isEmpty());
    }

    @Test
    void holdingTheKeyActivatesThePlayerOnTheServer() throws Exception {
        // With false, activation has to reach the server through the state payload.
        QuickMineHost host = Games.start(false);
        host.holdKey(true);
        assertTrue(Games.active(host.player));
        host.holdKey(false);
        assertFalse(Games.active(host.player));
        // The action bar gets one message for each change of state.
        assertEquals(List.of("QuickMine enabled", "QuickMine disabled"), host.client.field_1724.actionBar);
    }

    @Test
    void toggleModeFlipsOnEachPressAndAModeChangeDropsIt() throws Exception {
        QuickMineHost host = Games.start(true);
        // The tick after the save lets the client notice toggle mode before the key is used.
        QuickMineConfig.saveSettings(64, true, true, QuickMineConfig.getAllowedBlocks());
        host.tick();
        // One press and release flips the state once, so the player stays active after the key
        // comes up.
        host.holdKey(true);
        host.holdKey(false);
        assertTrue(Games.active(host.player));
        assertEquals(List.of("QuickMine active (toggle)"), host.renderHud());
        host.holdKey(true);
        host.holdKey(false);
        assertFalse(Games.active(host.player));
        // The key is still down when the mode changes back to hold. The tick must still drop
        // activation.
        host.holdKey(true);
        QuickMineConfig.saveSettings(64, false, true, QuickMineConfig.getAllowedBlocks());
        host.tick();
        assertFalse(Games.active(host.player));
    }

    @Test
    void anActiveBreakMinesTheConnectedBlocks() throws Exception {
        QuickMineHost host = Games.start(true);
        host.place(COAL_ORE, ORIGIN, 5);
        // Stone is not in the default allowed list, so the stone row at method_10069(0, -1, 0)
        // must survive the flood.
        host.place(STONE, ORIGIN.method_10069(0, -1, 0), 5);
        host.holdKey(true);
        host.breakBlock(ORIGIN);

        assertEquals(0, Games.left(host, COAL_ORE, 5));
        assertEquals(STONE, host.level.method_8320(ORIGIN.method_10069(0, -1, 0)).method_26204());
        // All five drops go into the inventory as a single stack of 5 coal.
        assertEquals(List.of(5), host.player.method_31548().items.stream().map(class_1799::getCount).toList());
        assertEquals(COAL, host.player.method_31548().items.get(0).method_7909());
        // 0.025 for each block after the first: 5 blocks give 4 × 0.025 = 0.1.
        assertEquals(4 * 0.025F, host.player.exhaustion, 1e-6);
        // One point of damage for each block, the aimed one included.
        assertEquals(5, host.player.method_6047().method_7919());
        host.renderFrame(ORIGIN);
        assertEquals(List.of("Mined 5 blocks"), host.renderHud());
    }

    @Test
    void toolProtectionStopsBeforeTheBreakThatDestroysTheTool() throws Exception {
        QuickMineHost host = Games.start(true);
        host.place(COAL_ORE, ORIGIN, 5);
        // Damage 247 of 250 leaves room for two breaks (248 and 249). A third would reach 250, so
        // protection stops with 2 mined and 3 left.
        host.player.method_6047().method_7974(247);
        host.holdKey(true);
        host.breakBlock(ORIGIN);
        assertEquals(3, Games.left(host, COAL_ORE, 5));
        assertEquals(249, host.player.method_6047().method_7919());
        assertEquals(List.of("QuickMine stopped: your tool would break"), host.player.actionBar);
    }

    @Test
    void joinQuitRespawnAndServerStopDropTheActiveState() throws Exception {
        QuickMineHost host = Games.start(true);
        class_3222 player = host.player;
        List<Runnable> events = List.of(
            () -> PlayerEvent.PLAYER_JOIN.invoker().join(player),
            () -> PlayerEvent.PLAYER_QUIT.invoker().quit(player),
            () -> PlayerEvent.PLAYER_RESPAWN.invoker().respawn(player, false, class_1297.class_5529.KILLED),
            () -> LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(new MinecraftServer()));
        for (Runnable event : events) {
            // Each event is checked on its own, starting from active.
            QuickMineState.setActive(player.method_5667(), true);
            event.run();
            assertFalse(Games.active(player));
        }
    }

    @Test
    void thePreviewOutlinesTheBlocksBesideTheTargetAndCountsThemAll() throws Exception {
        QuickMineHost host = Games.start(true);
        host.place(COAL_ORE, ORIGIN, 4);
        host.holdKey(true);
        // The preview outlines the 3 blocks beside the target, while the count of 4 includes the
        // target.
        assertEquals(3, host.renderFrame(ORIGIN));
        assertEquals(List.of("4 blocks"), host.renderHud());
    }

    @Test
    void aRemoteClientPreviewsByTheRulesOfItsOwnConnection() throws Exception {
        QuickMineHost host = Games.start(false);
        // The join after this save sends a maximum of 3 with coal ore allowed.
        QuickMineConfig.saveSettings(3, false, true, List.of("minecraft:stone", "minecraft:coal_ore"));
        PlayerEvent.PLAYER_JOIN.invoker().join(host.player);
        // The client's own settings no longer allow coal ore; the server's rules still do.
        QuickMineConfig.saveSettings(64, false, true, List.of("minecraft:stone"));
        host.place(COAL_ORE, ORIGIN, 5);
        host.holdKey(true);
        // A maximum of 3 minus the target gives 2 outlines, even though the local list no longer
        // has coal ore.
        assertEquals(2, host.renderFrame(ORIGIN));

        // A fresh connection has received no rules, and nothing is outlined.
        host.client.connection = new class_634(host.player);
        assertEquals(0, host.renderFrame(ORIGIN));
        // This join sends current(), which now allows only stone, so a new client player that
        // holds the key still gets no outlines.
        PlayerEvent.PLAYER_JOIN.invoker().join(host.player);
        host.client.field_1724 = new class_746();
        host.holdKey(true);
        assertEquals(0, host.renderFrame(ORIGIN));
    }

    @Test
    void theSettingsScreenSavesItsEditsAndCloses() throws Exception {
        QuickMineHost host = Games.start(true);
        // Holding the second key for one tick opens the settings screen.
        QuickMineHost.KEYS.get(1).setDown(true);
        host.tick();
        class_437 screen = assertInstanceOf(QuickMineConfigScreen.class, host.client.field_1755);
        ((class_342) screen.widgets.get(0)).method_1852("12");
        // The Mode and Tool protection buttons flip the defaults, giving toggle on and protection
        // off.
        QuickMineHost.click(screen, "Mode");
        QuickMineHost.click(screen, "Tool protection");
        ((class_342) screen.widgets.get(3)).method_1852("minecraft:stone, minecraft:coal_ore");
        QuickMineHost.click(screen, "Save");

        assertNull(host.client.field_1755);
        // Reloading from disk shows the values were written, not only held in memory.
        QuickMineConfig.load();
        assertEquals(12, QuickMineConfig.getMaxBlocks());
        assertTrue(QuickMineConfig.isToggleMode());
        assertFalse(QuickMineConfig.isProtectTool());
        // The tick picks up toggle mode, so the following press activates.
        host.tick();
        host.holdKey(true);
        host.place(STONE, ORIGIN, 3);
        host.breakBlock(ORIGIN);
        assertEquals(0, Games.left(host, STONE, 3));
        host.place(DIRT, ORIGIN, 3);
        host.breakBlock(ORIGIN);
        // Dirt is not on the saved list, so only the aimed block breaks and 2 remain.
        assertEquals(2, Games.left(host, DIRT, 3));
    }

    @Test
    void theVisualScreenSavesAndGoesBack() throws Exception {
        QuickMineHost host = Games.start(true);
        class_437 settings = host.openSettings();
        QuickMineHost.click(settings, "Visuals");
        class_437 visual = host.client.field_1755;
        // The colon matters because click matches by prefix: "Outline" alone would also match
        // "Outline opacity".
        QuickMineHost.click(visual, "Outline:");
        QuickMineHost.click(visual, "Outline opacity");
        QuickMineHost.click(visual, "Preview count");
        QuickMineHost.click(visual, "Save");

        // A successful save returns to the parent settings screen instead of closing.
        assertSame(settings, host.client.field_1755);
        assertFalse(QuickMineClientConfig.showOutline());
        // One click on opacity moves it from the default 60 to 80.
        assertEquals(80, QuickMineClientConfig.outlineOpacity());
        assertFalse(QuickMineClientConfig.showPreviewCount());
    }

    @Test
    void settingsAreReadAtStartWithDefaultsWhenNoFileExists() throws Exception {
        Games.start(true);
        assertEquals(64, QuickMineConfig.getMaxBlocks());
        assertFalse(QuickMineConfig.isToggleMode());
        assertTrue(QuickMineConfig.isProtectTool());
        assertTrue(QuickMineConfig.getAllowedBlocks().contains("minecraft:coal_ore"));
        assertTrue(QuickMineClientConfig.showOutline() && QuickMineClientConfig.showPreviewCount());

        // A save followed by load must read back what was written.
        QuickMineClientConfig.save(false, true, 40);
        QuickMineClientConfig.load();
        assertFalse(QuickMineClientConfig.showOutline());
        assertEquals(40, QuickMineClientConfig.outlineOpacity());
    }
}
