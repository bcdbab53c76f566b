// Stand-in for Minecraft's Tool component: the damage one mined block costs.
package net.minecraft;

public record class_9424(int comp_2500) {
}
