/*
 * A payload holding a snapshot of the server's maximum, tool protection and allowed ids. current()
 * builds it from QuickMineConfig, and write and read encode it by hand. allows uses the same exact
 * string match as QuickMineConfig.isBlockAllowed, but against this snapshot, so a client can check
 * blocks by the rules it received rather than by its own settings.
 */
package net.fenvaza.quickmine.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.fenvaza.quickmine.QuickMine;
import net.fenvaza.quickmine.config.QuickMineConfig;

/**
 * The server's mining rules that a client preview must follow: maximum, tool protection and the
 * allowed block ids.
 */
public record QuickMinePreviewRules(int maxBlocks, boolean protectTool, List<String> allowedBlocks) implements class_8710 {
    public static final class_8710.class_9154<QuickMinePreviewRules> TYPE =
        new class_8710.class_9154<>(class_2960.method_60654(QuickMine.MOD_ID + ":preview_rules"));
    public static final class_9139<class_2540, QuickMinePreviewRules> STREAM_CODEC =
        class_9139.of(QuickMinePreviewRules::write, QuickMinePreviewRules::read);

    public static QuickMinePreviewRules current() {
        // getAllowedBlocks returns a copy, so later saves on the server do not change a snapshot
        // already built.
        return new QuickMinePreviewRules(QuickMineConfig.getMaxBlocks(), QuickMineConfig.isProtectTool(), QuickMineConfig.getAllowedBlocks());
    }

    public boolean allows(class_2960 blockId) {
        return allowedBlocks.contains(blockId.toString());
    }

    @Override
    public class_8710.class_9154<QuickMinePreviewRules> method_56479() {
        return TYPE;
    }

    private static void write(class_2540 buf, QuickMinePreviewRules rules) {
        // Wire order: maxBlocks, protectTool, the entry count, then each id. read must consume the
        // fields in exactly this order.
        buf.writeInt(rules.maxBlocks);
        buf.writeBoolean(rules.protectTool);
        buf.writeInt(rules.allowedBlocks.size());
        rules.allowedBlocks.forEach(buf::writeUtf);
    }

    private static QuickMinePreviewRules read(class_2540 buf) {
        int maxBlocks = buf.readInt();
        boolean protectTool = buf.readBoolean();
        List<String> allowedBlocks = new ArrayList<>();
        // The count comes off the wire. A count of 0 or less reads no ids.
        for (int count = buf.readInt(); count > 0; count--) {
            allowedBlocks.add(buf.readUtf());
        }
        return new QuickMinePreviewRules(maxBlocks, protectTool, List.copyOf(allowedBlocks));
    }
}
