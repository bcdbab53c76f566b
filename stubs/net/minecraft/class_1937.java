// Stand-in for Minecraft's Level: blocks by position, the entities in it and its world border.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    final Map<class_2338, class_2680> blocks;
    final List<class_1297> entities = new ArrayList<>();
    private final class_2784 border = new class_2784();

    class_1937(Map<class_2338, class_2680> blocks) { this.blocks = blocks; }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2248.AIR.defaultBlockState());
    }

    /** Loaded within the build height. */
    public boolean method_8477(class_2338 pos) { return pos.y() >= -64 && pos.y() < 320; }
    public class_2784 method_8621() { return border; }

    /**
     * Matches an entity by its position point only, whereas Minecraft tests whether the entity's
     * bounding box meets the area.
     */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 area) {
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> area.contains(entity.x, entity.y, entity.z)).toList();
    }

    public void setBlockAndUpdate(class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public void addFreshEntity(class_1297 entity) {
        entity.level = this;
        entities.add(entity);
    }
}
