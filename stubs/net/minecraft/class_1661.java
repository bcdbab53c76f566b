// Stand-in for Minecraft's Inventory: 36 slots that stack like items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> items = new ArrayList<>();

    /** Fills matching stacks, then free slots, and shrinks the stack by what fit. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 slot : items) {
            if (slot.method_7909() == stack.method_7909() && !stack.method_7963()) {
                int moved = Math.min(stack.getCount(), stack.method_7909().maxStackSize - slot.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        if (!stack.method_7960() && items.size() < 36) {
            items.add(stack.method_7972());
            stack.count = 0;
        }
        return stack.method_7960();
    }
}
