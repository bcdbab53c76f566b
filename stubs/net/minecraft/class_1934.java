// Stand-in for Minecraft's GameType.
package net.minecraft;

public enum class_1934 { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
