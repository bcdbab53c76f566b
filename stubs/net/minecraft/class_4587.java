// Stand-in for Minecraft's PoseStack: nothing is rendered here.
package net.minecraft;

public class class_4587 {
}
