// Stand-in for Minecraft's Entity: an id, a position in a level, and whether it was removed.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    public class_1937 level;
    public double x, y, z;
    private boolean removed;

    public UUID method_5667() { return uuid; }
    public boolean method_5805() { return !removed; }

    public void method_31472() {
        removed = true;
        level.entities.remove(this);
    }

    /** Entity.RemovalReason. */
    public enum class_5529 { KILLED }
}
