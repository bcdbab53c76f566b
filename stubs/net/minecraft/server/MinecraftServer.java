// Stand-in for Minecraft's MinecraftServer: only handed to lifecycle listeners.
package net.minecraft.server;

public class MinecraftServer {
}
