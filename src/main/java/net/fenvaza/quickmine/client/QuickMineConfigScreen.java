/*
 * Settings screen for the block limit, hold or toggle mode, tool protection and the allowed block
 * list, with buttons for visual settings, save and cancel. method_25426 lays widgets out from the
 * screen size; if the text fields already exist their current text is kept, so unsaved typing
 * survives a rebuild. The two boolean settings are read from QuickMineConfig once, when the screen
 * is built. saveConfig validates input and stays open with errorMessage on any failure, closing
 * only after QuickMineConfig.saveSettings succeeds. When serverControlled, the limit, protection
 * and block list widgets are disabled, but the mode button stays usable.
 */
package net.fenvaza.quickmine.client;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.minecraft.class_7923;
import net.fenvaza.quickmine.config.QuickMineConfig;

public final class QuickMineConfigScreen extends class_437 {
    private final class_437 parent;
    private class_342 maxBlocksField;
    private class_342 allowedBlocksField;
    /**
     * Edited only on this screen and written on save, so cancelling discards the change.
     */
    private boolean toggleMode = QuickMineConfig.isToggleMode();
    private boolean protectTool = QuickMineConfig.isProtectTool();
    private class_2561 errorMessage;
    private boolean serverControlled;
    private int top;
    private int contentWidth;

    public QuickMineConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.quickmine.config.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Centres a 222 px tall content block, never closer than 6 px to the top: a height of 240
        // gives 9, and a height of 200 gives 6.
        top = Math.max(6, (field_22790 - 222) / 2);
        // Leaves at least 12 px on each side: a 300 px wide screen gives 276, and wide screens cap
        // at 340.
        contentWidth = Math.min(340, field_22789 - 24);
        int left = (field_22789 - contentWidth) / 2;
        // A present player without a local server marks the settings as server-controlled.
        this.serverControlled = field_22787.field_1724 != null && !field_22787.method_1496();
        // Reuses the old field's text on rebuild and falls back to the saved config only on first
        // build.
        String maxText = maxBlocksField == null
            ? Integer.toString(QuickMineConfig.getMaxBlocks())
            : maxBlocksField.method_1882();
        String blockText = allowedBlocksField == null
            ? String.join(", ", QuickMineConfig.getAllowedBlocks())
            : allowedBlocksField.method_1882();
        maxBlocksField = new class_342(field_22793, field_22789 / 2 - 60, top + 36, 120, 20,
            class_2561.method_43471("screen.quickmine.config.max_blocks"));
        // 3 is the digit count of the largest accepted limit, 256.
        maxBlocksField.method_1880(3);
        maxBlocksField.method_1852(maxText);
        maxBlocksField.method_1888(!serverControlled);
        maxBlocksField.field_22763 = !serverControlled;
        method_37063(maxBlocksField);

        // This button is not disabled when serverControlled, so the mode stays editable.
        method_37063(class_4185.method_46430(modeLabel(), button -> {
                toggleMode = !toggleMode;
                button.method_25355(modeLabel());
            })
            .method_46434(left, top + 62, contentWidth, 20)
            .method_46436(class_7919.method_47407(class_2561.method_43471("screen.quickmine.config.mode.description")))
            .method_46431());
        class_4185 protection = class_4185.method_46430(protectionLabel(), button -> {
                protectTool = !protectTool;
                button.method_25355(protectionLabel());
            })
            .method_46434(left, top + 88, contentWidth, 20)
            .method_46436(class_7919.method_47407(class_2561.method_43471("screen.quickmine.config.protect.description")))
            .method_46431();
        protection.field_22763 = !serverControlled;
        method_37063(protection);
        allowedBlocksField = new class_342(field_22793, left, top + 126, contentWidth, 20,
            class_2561.method_43471("screen.quickmine.config.allowed_blocks"));
        // The value is at least 8192 and grows with the loaded text; 9000 characters give 10024.
        allowedBlocksField.method_1880(Math.max(8192, blockText.length() + 1024));
        allowedBlocksField.method_1852(blockText);
        allowedBlocksField.method_1888(!serverControlled);
        allowedBlocksField.field_22763 = !serverControlled;
        method_37063(allowedBlocksField);

        // Three buttons with two 5 px gaps: a contentWidth of 340 gives min(100, 110) = 100 each,
        // and the row starts at (width - 310) / 2.
        int buttonWidth = Math.min(100, (contentWidth - 10) / 3);
        int buttonLeft = (field_22789 - buttonWidth * 3 - 10) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43471("screen.quickmine.visual.button"),
                button -> field_22787.method_1507(new QuickMineVisualConfigScreen(this)))
            .method_46434(buttonLeft, top + 202, buttonWidth, 20)
            .method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("screen.quickmine.config.save"), button -> saveConfig())
            .method_46434(buttonLeft + buttonWidth + 5, top + 202, buttonWidth, 20)
            .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
            .method_46434(buttonLeft + (buttonWidth + 5) * 2, top + 202, buttonWidth, 20)
            .method_46431());
    }

    private class_2561 modeLabel() {
        return class_2561.method_43469("screen.quickmine.config.mode", class_2561.method_43471(
            toggleMode ? "screen.quickmine.config.mode.toggle" : "screen.quickmine.config.mode.hold"));
    }

    private class_2561 protectionLabel() {
        return class_2561.method_43469("screen.quickmine.config.protect", class_2561.method_43471(
            protectTool ? "options.on" : "options.off"));
    }

    /**
     * Checks run in order: the limit must be 1 to 256, the list must pass parseBlockList, and,
     * unless serverControlled, each id must exist in the block registry. The first failure sets
     * errorMessage and returns without saving.
     */
    private void saveConfig() {
        int maxBlocks;
        try {
            maxBlocks = Integer.parseInt(maxBlocksField.method_1882());
            if (maxBlocks < 1 || maxBlocks > 256) {
                // Out-of-range values reuse the parse-failure path, so both show the same message.
                throw new NumberFormatException();
            }
        } catch (NumberFormatException exception) {
            errorMessage = class_2561.method_43471("screen.quickmine.config.max_blocks.invalid");
            return;
        }

        List<String> allowedBlocks;
        try {
            allowedBlocks = QuickMineConfig.parseBlockList(allowedBlocksField.method_1882());
        } catch (IllegalArgumentException exception) {
            errorMessage = class_2561.method_43471("screen.quickmine.config.allowed_blocks.invalid");
            return;
        }

        if (!serverControlled) {
            for (String id : allowedBlocks) {
                if (!class_7923.field_41175.method_10250(class_2960.method_60654(id))) {
                    errorMessage = class_2561.method_43469("screen.quickmine.config.allowed_blocks.unknown", id);
                    return;
                }
            }
        }

        // A failed save keeps the screen open with the edits intact.
        if (QuickMineConfig.saveSettings(maxBlocks, toggleMode, protectTool, allowedBlocks)) {
            method_25419();
        } else {
            errorMessage = class_2561.method_43471("screen.quickmine.config.save_failed");
        }
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float tickDelta) {
        super.method_25394(graphics, mouseX, mouseY, tickDelta);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, top, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471("screen.quickmine.config.max_blocks.description"), field_22789 / 2, top + 24, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471("screen.quickmine.config.allowed_blocks"), field_22789 / 2, top + 114, 0xFFFFFFFF);
        graphics.method_51440(field_22793, class_2561.method_43471("screen.quickmine.config.allowed_blocks.description"),
            (field_22789 - contentWidth) / 2, top + 150, contentWidth, 0xFFAAAAAA);
        // An error takes precedence over the server-controlled notice, and each is drawn in its
        // own colour.
        class_2561 notice = errorMessage != null ? errorMessage : serverControlled
            ? class_2561.method_43471("screen.quickmine.config.server_controlled") : null;
        if (notice != null) {
            graphics.method_51440(field_22793, notice, (field_22789 - contentWidth) / 2, top + 176, contentWidth,
                errorMessage == null ? 0xFFFFDD55 : 0xFFFF5555);
        }
    }

    @Override
    public void method_25419() {
        // Returns to parent, which is null when KeyBindings opens this screen.
        class_310.method_1551().method_1507(parent);
    }
}
