// Stand-in for Minecraft's GameMasterBlock marker.
package net.minecraft;

public interface class_5552 {
}
