// Stand-in for Minecraft's MultiPlayerGameMode: the client's game type.
package net.minecraft;

public class class_636 {
    public class_1934 gameType = class_1934.SURVIVAL;

    public class_1934 method_2920() { return gameType; }
}
