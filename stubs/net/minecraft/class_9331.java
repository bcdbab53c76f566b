// Stand-in for Minecraft's DataComponentType: a key for one kind of item component.
package net.minecraft;

public final class class_9331<T> {
}
