// Stand-in for Minecraft's VertexConsumer: nothing is rendered here.
package net.minecraft;

public interface class_4588 {
}
