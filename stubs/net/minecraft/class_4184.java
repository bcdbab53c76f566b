// Stand-in for Minecraft's Camera: the entity it follows and its position.
package net.minecraft;

public class class_4184 {
    private final class_1297 entity;
    private final class_243 position;

    public class_4184(class_1297 entity, class_243 position) {
        this.entity = entity;
        this.position = position;
    }

    public class_1297 method_19331() { return entity; }
    public class_243 method_19326() { return position; }
}
