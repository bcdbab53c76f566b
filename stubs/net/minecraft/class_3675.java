// Stand-in for Minecraft's InputConstants and its key Type (field_1668 is KEYSYM).
package net.minecraft;

public final class class_3675 {
    public enum class_307 { field_1668 }

    private class_3675() { }
}
