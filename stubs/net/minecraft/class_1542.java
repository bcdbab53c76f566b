// Stand-in for Minecraft's ItemEntity: an item stack lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 item;

    public class_1542(double x, double y, double z, class_1799 item) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.item = item;
    }

    public class_1799 method_6983() { return item; }
    public void method_6979(class_1799 stack) { item = stack; }
}
