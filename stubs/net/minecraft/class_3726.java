// Stand-in for Minecraft's CollisionContext: carries nothing here.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16195(class_1297 entity) { return new class_3726() { }; }
}
