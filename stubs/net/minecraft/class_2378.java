// Stand-in for Minecraft's Registry: values under their ids.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * A duplicate value overwrites its id here; Minecraft throws.
     */
    public <V extends T> V register(class_2960 id, V value) {
        ids.put(value, id);
        return value;
    }

    public class_2960 method_10221(T value) { return ids.get(value); }
    public boolean method_10250(class_2960 id) { return ids.containsValue(id); }
}
