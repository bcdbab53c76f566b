// Stand-in for Minecraft's Block: a kind of block with its destroy speed and the item it drops.
package net.minecraft;

public class class_2248 {
    public static final class_2248 AIR = new class_2248(0F, null);
    final float destroySpeed;
    final class_1792 drop;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(float destroySpeed, class_1792 drop) {
        this.destroySpeed = destroySpeed;
        this.drop = drop;
    }

    public class_2680 defaultBlockState() { return defaultState; }
}
