// Stand-in for Minecraft's BuiltInRegistries: the block registry, holding air; the host registers the rest.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();

    static {
        field_41175.register(class_2960.method_60654("air"), class_2248.AIR);
    }

    private class_7923() { }
}
