// Stand-in for Minecraft's WorldBorder: a square around 0,0.
package net.minecraft;

public class class_2784 {
    public double halfSize = 29_999_984;

    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.x() + 0.5) < halfSize && Math.abs(pos.z() + 0.5) < halfSize;
    }
}
