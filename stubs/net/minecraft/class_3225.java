// Stand-in for Minecraft's ServerPlayerGameMode: a player's block break, through Architectury's BREAK event.
package net.minecraft;

import dev.architectury.event.events.common.BlockEvent;

public class class_3225 {
    private final class_3222 player;

    class_3225(class_3222 player) { this.player = player; }

    /** Removes the block, wears the held tool and drops the block's item, unless a listener interrupts. */
    public boolean method_14266(class_2338 pos) {
        class_3218 level = (class_3218) player.level;
        class_2680 state = level.method_8320(pos);
        if (state.method_26215()
            || BlockEvent.BREAK.invoker().breakBlock(level, pos, state, player, null).interruptsFurtherEvaluation()) {
            return false;
        }
        level.setBlockAndUpdate(pos, class_2248.AIR.defaultBlockState());
        if (player.method_31549().field_7477) {
            return true;
        }
        class_1799 tool = player.method_6047();
        class_9424 rule = tool.method_57824(class_9334.field_50077);
        if (rule != null && tool.method_7963() && state.method_26214(level, pos) != 0F) {
            tool.method_7974(tool.method_7919() + rule.comp_2500());
            if (tool.method_7919() >= tool.method_7936()) {
                tool.count--;
            }
        }
        class_1792 drop = state.method_26204().drop;
        if (drop != null) {
            level.addFreshEntity(new class_1542(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, new class_1799(drop, 1)));
        }
        return true;
    }
}
