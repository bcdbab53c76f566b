/*
 * Breadth-first search over blocks that touch by a face or an edge, used to collect positions
 * matching one block kind. findConnectedBlocks builds a predicate from isMatchingBlock plus the
 * caller's filter and hands it to scan. scan pops positions in queue order, keeps those that pass,
 * and queues their unseen neighbours through enqueueNeighbors. The visited set of packed positions
 * is shared with enqueueNeighbors, so each position enters the queue once. QuickMineHandler reuses
 * isMatchingBlock and enqueueNeighbors for its own breaking loop.
 */
package net.fenvaza.quickmine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class QuickMineScanner {
    /**
     * Finds blocks that are connected to the starting position and match the target block.
     * This implementation can stop early if maxBlocks is reached.
     */
    public static List<class_2338> findConnectedBlocks(class_1937 level, class_2338 startPos, class_2680 targetState, int maxBlocks) {
        // The defaults accept every position and never stop early.
        return findConnectedBlocks(level, startPos, targetState, maxBlocks, pos -> true, () -> true);
    }

    public static List<class_2338> findConnectedBlocks(class_1937 level, class_2338 startPos, class_2680 targetState, int maxBlocks,
                                                       Predicate<class_2338> canProcess, BooleanSupplier canContinue) {
        // A non-positive limit returns an empty list without reading the world.
        if (maxBlocks <= 0) return List.of();

        class_2248 targetBlock = targetState.method_26204();
        return scan(startPos, maxBlocks, pos ->
            isMatchingBlock(level, pos, targetBlock) && canProcess.test(pos), canContinue
        );
    }

    /**
     * The start position is tested like any other, so if it fails the result is empty even when
     * neighbours would match. A failed position is never expanded. canContinue is asked before
     * each pop, letting a caller stop on state outside the scan.
     */
    static List<class_2338> scan(class_2338 startPos, int maxBlocks, Predicate<class_2338> canProcess, BooleanSupplier canContinue) {
        if (maxBlocks <= 0) return List.of();

        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<Long> visited = new HashSet<>(maxBlocks * 2);
        List<class_2338> connectedBlocks = new ArrayList<>(maxBlocks);

        queue.add(startPos);
        visited.add(startPos.method_10063());

        // With a limit of 3 and a matching start plus five matching neighbours, the start and the
        // first two neighbours polled are returned.
        while (!queue.isEmpty() && connectedBlocks.size() < maxBlocks && canContinue.getAsBoolean()) {
            class_2338 pos = queue.pollFirst();

            if (!canProcess.test(pos)) {
                continue;
            }

            // Only passing positions spread the search, so the result is one connected group.
            connectedBlocks.add(pos);
            enqueueNeighbors(pos, queue, visited);
        }

        return connectedBlocks;
    }

    /**
     * Only the block is compared, not its state properties. Unloaded positions and air never
     * match.
     */
    static boolean isMatchingBlock(class_1937 level, class_2338 pos, class_2248 targetBlock) {
        if (!level.method_8477(pos)) {
            return false;
        }

        class_2680 state = level.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }

        return state.method_26204() == targetBlock;
    }

    /**
     * Of the 26 surrounding offsets, the 6 faces (distance 1) and 12 edges (distance 2) are kept,
     * 18 in all; the 8 corners have distance 3.
     */
    static void enqueueNeighbors(class_2338 pos, ArrayDeque<class_2338> queue, Set<Long> visited) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        continue;
                    }

                    // Include face and edge neighbours, skip corners (all three axes changed).
                    int distance = Math.abs(x) + Math.abs(y) + Math.abs(z);
                    if (distance > 2) {
                        continue;
                    }

                    class_2338 neighborPos = pos.method_10069(x, y, z);
                    // visited.add returns false for positions already seen, so marking and the
                    // duplicate test happen in one step and nothing is queued twice.
                    if (visited.add(neighborPos.method_10063())) {
                        queue.addLast(neighborPos);
                    }
                }
            }
        }
    }

    private QuickMineScanner() {
    }
}
