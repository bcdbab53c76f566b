// Stand-in for Minecraft's ServerLevel.
package net.minecraft;

import java.util.HashMap;

public class class_3218 extends class_1937 {
    public class_3218() { super(new HashMap<>()); }
}
