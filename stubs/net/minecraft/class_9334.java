// Stand-in for Minecraft's DataComponents: the TOOL component type.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9424> field_50077 = new class_9331<>();

    private class_9334() { }
}
