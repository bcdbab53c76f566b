// Stand-in for Minecraft's Abilities: field_7477 is instabuild (creative).
package net.minecraft;

public class class_1656 {
    public boolean field_7477;
}
