package net.fenvaza.quickmine;

import net.minecraft.class_1799;
import net.minecraft.class_9334;
import net.minecraft.class_9424;

public final class ToolProtection {
    public static boolean wouldBreak(class_1799 stack) {
        if (!stack.method_7963()) {
            return false;
        }

        class_9424 tool = stack.method_57824(class_9334.field_50077);
        int damagePerBlock = tool == null ? 1 : Math.max(0, tool.comp_2500());
        // A margin of maximum damage minus damage at or below one block's cost counts as
        // breaking: 250 - 249 = 1 <= 1. A cost of 0 never breaks.
        return damagePerBlock > 0 && stack.method_7936() - stack.method_7919() <= damagePerBlock;
    }

    private ToolProtection() {
    }
}
