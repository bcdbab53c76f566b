/*
 * Covers the edge cases the jobs rest on: the flood's shape and maximum, refused and disallowed
 * blocks, inactive players and client levels, full inventories, exhaustion and field_7477, a tool
 * that breaks, a server without the mod, ActivationState transitions, preview filters, block-list
 * parsing, validation order in the settings screen, the lock on a remote server, and failed saves.
 * A static BREAK listener, registered once for the class, refuses any position in REFUSED, which
 * lets a test stand in for another mod vetoing a break.
 */
package net.fenvaza.quickmine;

import static net.fenvaza.quickmine.Games.ORIGIN;
import static net.fenvaza.quickmine.example.QuickMineHost.COAL_ORE;
import static net.fenvaza.quickmine.example.QuickMineHost.COBBLESTONE;
import static net.fenvaza.quickmine.example.QuickMineHost.STONE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.platform.Platform;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5552;
import net.minecraft.class_7923;
import net.fenvaza.quickmine.client.ActivationState;
import net.fenvaza.quickmine.config.QuickMineClientConfig;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.example.QuickMineHost;
import org.junit.jupiter.api.Test;

/**
 * The rules, branches and error paths that the jobs rest on.
 */
class QuickMineRulesTest {
    /** Breaks another mod refuses. */
    private static final Set<class_2338> REFUSED = new HashSet<>();
    /**
     * Registered once, when the class loads. The preview test expects it outlined only for an
     * operator.
     */
    private static final class_2248 COMMAND_BLOCK = class_7923.field_41175.register(
        class_2960.method_60654("command_block"), new GameMasterBlock());

    static {
        // interruptFalse refuses the break. pass leaves the decision to the other listeners.
        BlockEvent.BREAK.register((level, pos, state, player, xp) -> REFUSED.contains(pos) ? EventResult.interruptFalse() : EventResult.pass());
    }

    private static final class GameMasterBlock extends class_2248 implements class_5552 {
        GameMasterBlock() {
            super(-1F, null);
        }
    }

    /**
     * Starts singleplayer and holds the key for one tick, so the player is active on return.
     */
    private static QuickMineHost activeGame() throws Exception {
        QuickMineHost host = Games.start(true);
        host.holdKey(true);
        return host;
    }

    @Test
    void theFloodTakesFacesAndEdgesButNotCornersUpToTheMaximum() throws Exception {
        QuickMineHost host = activeGame();
        // edge shares an edge with ORIGIN, while corner touches it only at a corner.
        class_2338 edge = ORIGIN.method_10069(1, 1, 0);
        class_2338 corner = ORIGIN.method_10069(-1, -1, -1);
        host.place(COAL_ORE, ORIGIN, 1);
        host.place(COAL_ORE, edge, 1);
        host.place(COAL_ORE, corner, 1);
        host.breakBlock(ORIGIN);
        assertTrue(host.level.method_8320(edge).method_26215());
        assertSame(COAL_ORE, host.level.method_8320(corner).method_26204());

        // A maximum of 2 counts the aimed block, so 5 - 2 = 3 are left.
        QuickMineConfig.saveSettings(2, false, true, QuickMineConfig.getAllowedBlocks());
        host.place(COAL_ORE, ORIGIN, 5);
        host.breakBlock(ORIGIN);
        assertEquals(3, Games.left(host, COAL_ORE, 5));
    }

    @Test
    void otherBlocksAndRefusedBreaksAreNeitherCountedNorSpread() throws Exception {
        QuickMineHost host = activeGame();
        host.place(COAL_ORE, ORIGIN, 3);
        // Stone at offset 1 splits the row, so the ore at offset 2 is not connected and stays.
        host.place(STONE, ORIGIN.method_10069(1, 0, 0), 1);
        host.breakBlock(ORIGIN);
        assertEquals(1, Games.left(host, COAL_ORE, 3));

        host.place(COAL_ORE, ORIGIN, 3);
        // The neighbour's break is refused, so the flood neither mines it nor passes it: offsets 1
        // and 2 remain. The finally block clears the set so later tests are not refused.
        REFUSED.add(ORIGIN.method_10069(1, 0, 0));
        try {
            host.breakBlock(ORIGIN);
        } finally {
            REFUSED.clear();
        }
        assertEquals(2, Games.left(host, COAL_ORE, 3));
        // Only the aimed block broke, so no exhaustion is added.
        assertEquals(0F, host.player.exhaustion);
        assertEquals(List.of(), host.renderHud());
    }

    @Test
    void inactivePlayersOtherBlocksAndClientLevelsAreLeftAlone() throws Exception {
        QuickMineHost host = Games.start(true);
        host.place(COAL_ORE, ORIGIN, 3);
        // An inactive player breaks only the aimed block.
        host.breakBlock(ORIGIN);
        assertEquals(2, Games.left(host, COAL_ORE, 3));

        host.holdKey(true);
        host.place(STONE, ORIGIN, 3);
        host.breakBlock(ORIGIN);
        assertEquals(2, Games.left(host, STONE, 3));

        // Fired with the client's level, the listener returns a result that does not interrupt.
        EventResult onClient = BlockEvent.BREAK.invoker().breakBlock(host.client.field_1687, ORIGIN.method_10069(1, 0, 0),
            STONE.defaultBlockState(), host.player, null);
        assertFalse(onClient.interruptsFurtherEvaluation());
    }

    @Test
    void dropsThatDoNotFitStayOnTheGround() throws Exception {
        QuickMineHost host = activeGame();
        // 36 full stacks of cobblestone leave no room for the coal, so both drops must be found as
        // item entities near ORIGIN.
        for (int slot = 0; slot < 36; slot++) {
            host.player.method_31548().items.add(new class_1799(COBBLESTONE, 64));
        }
        host.place(COAL_ORE, ORIGIN, 2);
        host.breakBlock(ORIGIN);
        assertEquals(2, host.level.method_18467(class_1542.class, new class_238(ORIGIN).method_1014(3)).size());
    }

    @Test
    void exhaustionOnlyPastTheFirstBlockAndNeverInCreative() throws Exception {
        QuickMineHost host = activeGame();
        host.place(COAL_ORE, ORIGIN, 1);
        host.breakBlock(ORIGIN);
        // A flood of one block adds no exhaustion.
        assertEquals(0F, host.player.exhaustion);

        // With field_7477 set, all three blocks are mined and exhaustion stays at 0.
        host.player.method_31549().field_7477 = true;
        host.place(COAL_ORE, ORIGIN, 3);
        host.breakBlock(ORIGIN);
        assertEquals(0, Games.left(host, COAL_ORE, 3));
        assertEquals(0F, host.player.exhaustion);
    }

    @Test
    void withoutProtectionTheToolThatBreaksEndsTheFloodCounted() throws Exception {
        QuickMineHost host = activeGame();
        QuickMineConfig.saveSettings(64, false, false, QuickMineConfig.getAllowedBlocks());
        // Without protection, the third break takes damage 247 to 250 and breaks the tool. The
        // flood stops there with 3 mined and counted, and 2 left.
        host.player.method_6047().method_7974(247);
        host.place(COAL_ORE, ORIGIN, 5);
        host.breakBlock(ORIGIN);
        assertEquals(2, Games.left(host, COAL_ORE, 5));
        assertTrue(host.player.method_6047().method_7960());
        host.renderFrame(ORIGIN);
        assertEquals(List.of("Mined 3 blocks"), host.renderHud());
    }

    @Test
    void aServerWithoutTheModNeverActivatesNorHearsFromTheClient() throws Exception {
        QuickMineHost host = Games.start(false);
        // With no server channels, the client sends nothing and shows no action-bar text.
        host.client.connection.serverChannels.clear();
        host.holdKey(true);
        assertFalse(Games.active(host.player));
        assertEquals(List.of(), host.client.field_1724.actionBar);
    }

    @Test
    void activationFollowsHoldToggleModeChangesAndTheAbilityToActivate() {
        ActivationState state = new ActivationState();
        // In hold mode (fourth argument false), the first argument decides: down means active and
        // up means inactive.
        assertTrue(state.update(true, false, true, false));
        assertFalse(state.update(false, false, true, false));
        // A mode change drops activation even with the key down, and holding the key does not flip it.
        assertFalse(state.update(true, false, true, true));
        assertFalse(state.update(true, false, true, true));
        assertFalse(state.update(false, false, true, true));
        // A tap shorter than a tick still flips it.
        assertTrue(state.update(false, true, true, true));
        // With the third argument false, activation is refused even in toggle mode.
        assertFalse(state.update(false, false, false, true));
    }

    @Test
    void thePreviewFollowsTheToolCreativeGameMasterBlocksAndDisplaySettings() throws Exception {
        QuickMineHost host = activeGame();
        host.place(COAL_ORE, ORIGIN, 5);
        host.player.method_6047().method_7974(247);
        host.client.field_1724.mainHand = host.player.method_6047();
        host.renderFrame(ORIGIN);
        // Damage 247 with protection limits the preview to the 2 blocks the tool can take.
        assertEquals(List.of("2 blocks"), host.renderHud());
        // With field_7477 set on the client player, the tool limit no longer applies and all 5 are
        // counted.
        host.client.field_1724.method_31549().field_7477 = true;
        host.renderFrame(ORIGIN);
        assertEquals(List.of("5 blocks"), host.renderHud());

        QuickMineConfig.saveSettings(64, false, true, List.of("minecraft:command_block"));
        host.place(COMMAND_BLOCK, ORIGIN, 2);
        // Two command blocks, the only allowed id, give no outline for a non-operator and 1 once
        // operator is set.
        assertEquals(0, host.renderFrame(ORIGIN));
        host.client.field_1724.operator = true;
        assertEquals(1, host.renderFrame(ORIGIN));

        // A save applies at once, so turning the outline off leaves the count drawn, and turning
        // the count off leaves the outline.
        QuickMineClientConfig.save(false, true, 60);
        assertEquals(0, host.renderFrame(ORIGIN));
        assertEquals(List.of("2 blocks"), host.renderHud());
        QuickMineClientConfig.save(true, false, 60);
        assertEquals(1, host.renderFrame(ORIGIN));
        assertEquals(List.of(), host.renderHud());
    }

    @Test
    void parseBlockListAcceptsIdsAndRefusesMalformedEntries() {
        assertEquals(List.of("minecraft:stone", "mod:ore/deep"), QuickMineConfig.parseBlockList(" stone, mod:ore/deep, "));
        assertThrows(IllegalArgumentException.class, () -> QuickMineConfig.parseBlockList("minecraft:Stone"));
        assertThrows(IllegalArgumentException.class, () -> QuickMineConfig.parseBlockList("coal ore"));
    }

    @Test
    void theSettingsScreenChecksNumberThenListThenIdsAndStaysOpen() throws Exception {
        QuickMineHost host = Games.start(true);
        class_437 screen = host.openSettings();
        class_342 maximum = (class_342) screen.widgets.get(0);
        class_342 blocks = (class_342) screen.widgets.get(3);
        // The cases follow the check order: the number is checked before the list (a bad list with
        // a bad number reports the number), then malformed ids, then ids unknown to the registry.
        // Each failure keeps the screen open and keeps the typed list.
        List<String[]> cases = List.of(
            new String[] {"", "Bad Id", "The maximum must be a whole number from 1 to 256"},
            new String[] {"257", "stone", "The maximum must be a whole number from 1 to 256"},
            new String[] {"8", "Bad Id, unknown_block", "The block list holds a malformed id"},
            new String[] {"8", "stone, unknown_block", "Unknown block id: minecraft:unknown_block"});
        for (String[] edit : cases) {
            maximum.method_1852(edit[0]);
            blocks.method_1852(edit[1]);
            QuickMineHost.click(screen, "Save");
            List<String> drawn = QuickMineHost.render(screen);
            assertEquals(edit[2], drawn.get(drawn.size() - 1));
            assertSame(screen, host.client.field_1755);
            assertEquals(edit[1], blocks.method_1882());
        }
        QuickMineHost.click(screen, "Cancel");
        assertNull(host.client.field_1755);
        // Cancel closes without saving, so the maximum stays at the default 64.
        assertEquals(64, QuickMineConfig.getMaxBlocks());
    }

    @Test
    void aRemoteServerControlsAllButTheMode() throws Exception {
        QuickMineHost host = Games.start(false);
        // Ids of the server's blocks need not be known to this client.
        QuickMineConfig.saveSettings(64, false, true, List.of("othermod:ore"));
        class_437 screen = host.openSettings();
        // Only widget 1, the Mode button, has field_22763 set.
        assertFalse(screen.widgets.get(0).field_22763 || screen.widgets.get(2).field_22763 || screen.widgets.get(3).field_22763);
        assertTrue(screen.widgets.get(1).field_22763);
        assertFalse(((class_342) screen.widgets.get(0)).editable || ((class_342) screen.widgets.get(3)).editable);
        List<String> drawn = QuickMineHost.render(screen);
        assertEquals("This server controls the mining settings; only the mode can be changed.", drawn.get(drawn.size() - 1));
        QuickMineHost.click(screen, "Mode");
        QuickMineHost.click(screen, "Save");
        assertTrue(QuickMineConfig.isToggleMode());
    }

    @Test
    void aFailedSaveKeepsBothScreensOpenAndTheSettingsUnchanged() throws Exception {
        QuickMineHost host = Games.start(true);
        Path notAFolder = Files.writeString(Path.of("target", "not-a-folder"), "");
        // A regular file as the game folder makes createDirectories fail, so both saves report
        // failure. Games.start resets the folder for the next test.
        Platform.gameFolder = notAFolder;
        class_437 settings = host.openSettings();
        QuickMineHost.click(settings, "Mode");
        QuickMineHost.click(settings, "Save");
        List<String> drawn = QuickMineHost.render(settings);
        assertEquals("The settings could not be saved", drawn.get(drawn.size() - 1));
        // The failed save leaves the in-memory mode unchanged.
        assertFalse(QuickMineConfig.isToggleMode());

        QuickMineHost.click(settings, "Visuals");
        class_437 visual = host.client.field_1755;
        QuickMineHost.click(visual, "Outline:");
        QuickMineHost.click(visual, "Save");
        drawn = QuickMineHost.render(visual);
        assertEquals("The settings could not be saved", drawn.get(drawn.size() - 1));
        assertSame(visual, host.client.field_1755);
        // Cancel after a failed save returns to the parent screen with the outline still on.
        QuickMineHost.click(visual, "Cancel");
        assertSame(settings, host.client.field_1755);
        assertTrue(QuickMineClientConfig.showOutline());
    }
}
