// Stand-in for Minecraft's Player, the base of ServerPlayer and LocalPlayer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only action-bar messages from method_7353, in actionBar, and drops chat messages, which
 * Minecraft would show in chat.
 */
public abstract class class_1657 extends class_1297 {
    private final class_1656 abilities = new class_1656();
    private final class_1661 inventory = new class_1661();
    public class_1799 mainHand = new class_1799(class_1792.AIR, 0);
    public boolean spectator;
    public boolean operator;
    public float exhaustion;
    public final List<String> actionBar = new ArrayList<>();

    public boolean method_7325() { return spectator; }
    public class_1656 method_31549() { return abilities; }
    public class_1799 method_6047() { return mainHand; }
    public class_1661 method_31548() { return inventory; }
    public void method_7322(float amount) { exhaustion += amount; }
    public boolean method_7338() { return abilities.field_7477 && operator; }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            actionBar.add(message.getString());
        }
    }

    public boolean method_21701(class_1937 level, class_2338 pos, class_1934 gameType) {
        return gameType == class_1934.ADVENTURE || gameType == class_1934.SPECTATOR || !level.method_8621().method_11952(pos);
    }
}
