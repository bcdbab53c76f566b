// Stand-in for Minecraft's AbstractWidget: field_22763 is active.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    protected class_2561 message;

    public class_2561 getMessage() { return message; }
}
