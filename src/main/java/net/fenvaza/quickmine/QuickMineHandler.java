/*
 * Server-side chain mining: a block-break listener lets the event pass unless the world is a
 * server level, the player has quick mining on in QuickMineState, the player is not already inside
 * a run, and the block's registry id is allowed by QuickMineConfig. Otherwise it breaks connected
 * blocks of the same kind breadth-first, using QuickMineScanner for matching and neighbours. Drops
 * that appear near each broken block are moved into the player's inventory. PROCESSING_PLAYERS is
 * the only state shared between the listener and the run, and the run charges extra exhaustion and
 * sends a result when it ends.
 */
package net.fenvaza.quickmine;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.network.QuickMineNetworking;

public final class QuickMineHandler {
    /**
     * Charged through method_7322 for each block after the first, unless method_31549().field_7477
     * is set; a run of 10 blocks charges 9 × 0.025 = 0.225.
     */
    private static final float EXHAUSTION_PER_BLOCK = 0.025f;
    /**
     * Players whose run is under way; a BREAK event raised while a player is in this set passes
     * untouched, so runs never nest.
     */
    private static final Set<UUID> PROCESSING_PLAYERS = ConcurrentHashMap.newKeySet();

    public static void register() {
        // Return "pass" to allow other mods and the vanilla implementation to process the event.
        BlockEvent.BREAK.register((level, pos, state, player, xp) -> {
            if (!(level instanceof class_3218 serverLevel)) {
                return EventResult.pass();
            }

            // Players without quick mining switched on break only the one block, handled as usual.
            if (!QuickMineState.isActive(player.method_5667())) {
                return EventResult.pass();
            }

            if (PROCESSING_PLAYERS.contains(player.method_5667())) {
                return EventResult.pass();
            }

            // The allow check uses the block's registry id, so every state of a block gets the
            // same answer.
            class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
            if (!QuickMineConfig.isBlockAllowed(blockId)) {
                return EventResult.pass();
            }

            mineConnectedBlocks(serverLevel, pos, state, player);
            // Interrupt to prevent the vanilla mining code from running on the original block.
            return EventResult.interruptFalse();
        });
    }

    /**
     * Breaks each block as it is reached instead of collecting positions first, so neighbours are
     * queued only around blocks that really broke. The start position is handled like any other
     * and counts toward maxBlocks, so a limit of 1 breaks only the clicked block. The run stops
     * when maxBlocks have broken, the queue empties, tool protection trips, or the tool breaks.
     */
    private static void mineConnectedBlocks(class_3218 level, class_2338 startPos, class_2680 targetState, class_3222 player) {
        final int maxBlocks = QuickMineConfig.getMaxBlocks();
        final class_2248 targetBlock = targetState.method_26204();

        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>(maxBlocks * 2);

        queue.add(startPos);
        // Marking the start as visited keeps its neighbours from queueing it again.
        visited.add(startPos.method_10063());

        int blocksProcessed = 0;

        // Added before the loop and removed in finally, so an exception or early return still
        // clears the flag for later breaks.
        PROCESSING_PLAYERS.add(player.method_5667());
        try {
            while (!queue.isEmpty() && blocksProcessed < maxBlocks) {
                class_2338 pos = queue.pollFirst();

                // Positions are queued unchecked, so mismatches, air, unloaded positions or blocks
                // already gone are skipped here without counting.
                if (!QuickMineScanner.isMatchingBlock(level, pos, targetBlock)) {
                    continue;
                }

                class_1799 toolBefore = player.method_6047();
                // Checked before every block, the first included; the return still runs finally,
                // so blocks broken so far are charged and reported.
                if (QuickMineConfig.isProtectTool() && !player.method_31549().field_7477
                    && ToolProtection.wouldBreak(toolBefore)) {
                    player.method_7353(class_2561.method_43471("message.quickmine.tool_protected"), true);
                    return;
                }

                // Recorded before the break so that an empty hand afterwards can be read as the
                // tool having broken rather than the hand having been empty already.
                boolean hadDamageableTool = !toolBefore.method_7960() && toolBefore.method_7963();

                // Break through the player's normal mining path so standard handlers can still cancel the block.
                Set<UUID> existingItems = getExistingItemEntities(level, pos);
                // A false result leaves the position uncounted and its neighbours unqueued.
                boolean broken = player.field_13974.method_14266(pos);

                if (broken) {
                    boolean toolBroke = hadDamageableTool && player.method_6047().method_7960();

                    // Only pick up item entities that appeared from this break.
                    collectNewDrops(level, pos, player, existingItems);

                    // Counted before the tool check, so the block that broke the tool is still
                    // part of the total.
                    blocksProcessed++;

                    if (toolBroke) {
                        // Stopping here keeps later blocks from being mined with an empty hand.
                        break;
                    }

                    QuickMineScanner.enqueueNeighbors(pos, queue, visited);
                }
            }
        } finally {
            PROCESSING_PLAYERS.remove(player.method_5667());

            // The first block is the one the player would have broken anyway, so only the rest
            // cost extra; 0 or 1 processed charges nothing.
            int extraBlocks = Math.max(0, blocksProcessed - 1);
            if (extraBlocks > 0 && !player.method_31549().field_7477) {
                player.method_7322(extraBlocks * EXHAUSTION_PER_BLOCK);
            }

            // A result goes to the client only when more than the clicked block was mined.
            if (blocksProcessed > 1) {
                QuickMineNetworking.sendResult(player, blocksProcessed);
            }
        }
    }

    /**
     * Snapshots the ids of item entities in a box grown by 1.5 around the block, taken just before
     * the break, so collectNewDrops can tell fresh drops from items already lying there. Both
     * methods must use the same box or old items could be taken.
     */
    private static Set<UUID> getExistingItemEntities(class_3218 level, class_2338 pos) {
        class_238 area = new class_238(pos).method_1014(1.5D);
        Set<UUID> existingItems = new HashSet<>();
        for (class_1542 itemEntity : level.method_18467(class_1542.class, area)) {
            existingItems.add(itemEntity.method_5667());
        }

        return existingItems;
    }

    private static void collectNewDrops(class_3218 level, class_2338 pos, class_3222 player, Set<UUID> existingItems) {
        class_238 area = new class_238(pos).method_1014(1.5D);
        for (class_1542 itemEntity : level.method_18467(class_1542.class, area)) {
            if (existingItems.contains(itemEntity.method_5667())) {
                continue;
            }
            // The stack passed to method_7394 is examined afterwards: if method_7960 reports it,
            // the entity is discarded, otherwise the entity is given what remains.
            class_1799 remaining = itemEntity.method_6983().method_7972();
            player.method_31548().method_7394(remaining);
            if (remaining.method_7960()) {
                itemEntity.method_31472();
            } else {
                itemEntity.method_6979(remaining);
            }
        }
    }

    private QuickMineHandler() {
    }
}
