// Stand-in for Minecraft's ClientLevel: in one process it sees the blocks of the server level it mirrors.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_1937 serverLevel) { super(serverLevel.blocks); }
}
