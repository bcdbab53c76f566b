/*
 * Works out which connected blocks QuickMineScanner would select from the block the player is
 * aiming at, stores how many there are for the HUD, and outlines each one except the aimed block.
 * beginFrame() zeroes the count, and render() sets it only after every check passes. The rules
 * come from QuickMinePreviewRules.current() when method_1496() is true. Otherwise they come from
 * receiveRules(), and they are used only while the connection recorded at receipt is still the
 * current one. clearServerRules() drops them.
 */
package net.fenvaza.quickmine.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5552;
import net.minecraft.class_634;
import net.minecraft.class_761;
import net.minecraft.class_7923;
import net.fenvaza.quickmine.QuickMineScanner;
import net.fenvaza.quickmine.config.QuickMineClientConfig;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.network.QuickMinePreviewRules;

public final class QuickMineOutlineRenderer {
    /**
     * Always written together with rulesConnection, which identifies the connection these rules
     * belong to.
     */
    private static QuickMinePreviewRules serverRules;
    private static class_634 rulesConnection;
    private static int previewCount;

    private QuickMineOutlineRenderer() {
    }

    /**
     * render() returns early on most frames without touching the count, so this reset stops an
     * earlier value from lingering after the target or the state changes.
     */
    public static void beginFrame() {
        previewCount = 0;
    }

    public static int getPreviewCount() {
        return previewCount;
    }

    public static void receiveRules(QuickMinePreviewRules rules) {
        rulesConnection = class_310.method_1551().method_1562();
        serverRules = rules;
    }

    public static void clearServerRules() {
        beginFrame();
        serverRules = null;
        rulesConnection = null;
    }

    public static void render(class_4587 poseStack, class_4597 bufferSource, class_4184 camera, class_2338 target) {
        final var minecraft = class_310.method_1551();
        if (!QuickMineClientConfig.showOutline() && !QuickMineClientConfig.showPreviewCount()) {
            return;
        }
        // Every condition must hold: the key has to be held unless toggle mode is on, and the
        // current hit result must be a block hit on exactly the given target.
        if (poseStack == null || bufferSource == null
                || minecraft.field_1687 == null || minecraft.field_1724 == null || minecraft.field_1761 == null
                || minecraft.field_1755 != null || minecraft.field_1690.field_1842 || !minecraft.method_1569()
                || !minecraft.field_1724.method_5805() || minecraft.field_1724.method_7325()
                || camera.method_19331() != minecraft.field_1724
                || !KeyBindings.isActive()
                || (!QuickMineConfig.isToggleMode() && !KeyBindings.QUICKMINE_KEY.method_1434())
                || !(minecraft.field_1765 instanceof class_3965 blockHit)
                || blockHit.method_17783() != class_239.class_240.field_1332
                || !blockHit.method_17777().equals(target)) {
            return;
        }

        final var level = minecraft.field_1687;
        final var player = minecraft.field_1724;
        final var gameMode = minecraft.field_1761.method_2920();
        if (!level.method_8477(target) || !level.method_8621().method_11952(target)) {
            return;
        }

        final var state = level.method_8320(target);
        if (state.method_26215()) {
            return;
        }

        // Rules received from a server only apply while still connected to that same server
        QuickMinePreviewRules rules = minecraft.method_1496()
                ? QuickMinePreviewRules.current()
                : rulesConnection == minecraft.method_1562() ? serverRules : null;
        // Rules are matched against the id that class_7923.field_41175 yields for the target's
        // block; when no rules apply, the count stays at its reset value.
        if (rules == null || !rules.allows(class_7923.field_41175.method_10221(state.method_26204()))) {
            return;
        }

        final boolean creative = player.method_31549().field_7477;
        final var heldItem = player.method_6047();
        // The budget is charged once for every accepted block, and its canContinue is passed to
        // the scanner as the stop condition.
        final var previewBudget = new PreviewToolBudget(heldItem, creative, rules.protectTool());
        final var positions = QuickMineScanner.findConnectedBlocks(
                level,
                target,
                state,
                rules.maxBlocks(),
                pos -> {
                    final var affectedState = level.method_8320(pos);
                    // A candidate must pass all four checks, and only accepted blocks are charged
                    // to the budget, so rejected neighbours never end the scan early.
                    if ((creative || affectedState.method_26214(level, pos) >= 0F)
                            && !player.method_21701(level, pos, gameMode)
                            && !(affectedState.method_26204() instanceof class_5552 && !player.method_7338())
                            && heldItem.method_7909().method_7885(affectedState, level, pos, player)) {
                        previewBudget.acceptBlock(affectedState.method_26214(level, pos));
                        return true;
                    }
                    return false;
                },
                previewBudget::canContinue
        );
        // The count is stored before the outline option is checked, so the HUD can show it even
        // when outlines are off; it includes the target if the scanner returns it.
        previewCount = positions.size();
        if (!QuickMineClientConfig.showOutline()) {
            return;
        }

        final var outlines = new ArrayList<Outline>(positions.size());
        final var renderContext = class_3726.method_16195(camera.method_19331());
        for (final var pos : positions) {
            // The aimed block is skipped here and is not outlined.
            if (pos.equals(target)) {
                continue;
            }
            final var shape = level.method_8320(pos).method_26172(level, pos, renderContext);
            // Empty shapes add nothing to draw, so they are left out of the list.
            if (!shape.method_1110()) {
                outlines.add(new Outline(pos, shape));
            }
        }
        if (outlines.isEmpty()) {
            return;
        }

        final var cameraPos = camera.method_19326();
        draw(
                outlines,
                poseStack,
                bufferSource.getBuffer(class_1921.method_23594()),
                cameraPos,
                QuickMineClientConfig.outlineColor(false)
        );
    }

    private static void draw(List<Outline> outlines, class_4587 poseStack, class_4588 consumer, class_243 cameraPos, int color) {
        // Unpacks ARGB into 0–1 floats; for example 0x80FF0000 gives alpha 128/255 ≈ 0.502, red 1,
        // green 0 and blue 0.
        final float alpha = (color >>> 24 & 255) / 255F;
        final float red = (color >>> 16 & 255) / 255F;
        final float green = (color >>> 8 & 255) / 255F;
        final float blue = (color & 255) / 255F;
        for (final var outline : outlines) {
            final var pos = outline.pos();
            class_761.method_22983(
                    poseStack,
                    consumer,
                    outline.shape(),
                    pos.method_10263() - cameraPos.field_1352,
                    pos.method_10264() - cameraPos.field_1351,
                    pos.method_10260() - cameraPos.field_1350,
                    red,
                    green,
                    blue,
                    alpha,
                    false
            );
        }
    }

    private record Outline(class_2338 pos, class_265 shape) {
    }
}
