/*
 * Simulates tool wear, block by block, on the stack obtained from held through method_7972, to
 * decide how far a preview may reach. acceptBlock adds one block's damage and records whether the
 * tool broke. canContinue refuses once it has broken or, with protection on, once ToolProtection
 * says the next block would break it. Creative never stops.
 */
package net.fenvaza.quickmine.client;

import net.minecraft.class_1799;
import net.minecraft.class_9334;
import net.minecraft.class_9424;
import net.fenvaza.quickmine.ToolProtection;

public final class PreviewToolBudget {
    private final class_1799 tool;
    private final boolean creative;
    private final boolean protect;
    private boolean broken;

    public PreviewToolBudget(class_1799 held, boolean creative, boolean protect) {
        this.tool = held.method_7972();
        this.creative = creative;
        this.protect = protect;
    }

    public boolean canContinue() {
        return creative || !broken && (!protect || !ToolProtection.wouldBreak(tool));
    }

    public void acceptBlock(float destroySpeed) {
        // Blocks with zero destroy speed cost nothing; otherwise damage 248 of 250 with cost 3
        // gives 251, which is marked broken and stored as 250.
        if (creative || !tool.method_7963() || destroySpeed == 0.0F) {
            return;
        }
        class_9424 component = tool.method_57824(class_9334.field_50077);
        int damagePerBlock = component == null ? 1 : Math.max(0, component.comp_2500());
        long nextDamage = (long) tool.method_7919() + damagePerBlock;
        broken = nextDamage >= tool.method_7936();
        tool.method_7974((int) Math.min(nextDamage, tool.method_7936()));
    }
}
