// Stand-in for Minecraft's Options: field_1842 is hideGui.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
