// Stand-in for Minecraft's BlockState: a block placed in a level.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) { this.block = block; }

    public class_2248 method_26204() { return block; }
    public boolean method_26215() { return block == class_2248.AIR; }
    public float method_26214(class_1937 level, class_2338 pos) { return block.destroySpeed; }

    /**
     * Every non-air block is a full cube, unlike Minecraft.
     */
    public class_265 method_26172(class_1937 level, class_2338 pos, class_3726 context) {
        return method_26215() ? class_265.EMPTY : class_265.FULL_BLOCK;
    }
}
