// Stand-in for Minecraft's ServerPlayer; connection is the client connected as this player, if any.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974 = new class_3225(this);
    public class_634 connection;

    public class_3222(class_3218 level) { this.level = level; }
}
