// Stand-in for Minecraft's Item: stack size, durability and an optional Tool component.
package net.minecraft;

public class class_1792 {
    public static final class_1792 AIR = new class_1792(64, 0, null);
    final int maxStackSize;
    final int maxDamage;
    final class_9424 tool;

    public class_1792(int maxStackSize, int maxDamage, class_9424 tool) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.tool = tool;
    }

    public boolean method_7885(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) { return true; }
}
