// Stand-in for Minecraft's LevelRenderer: records each shape outline it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_761 {
    public static final List<String> OUTLINES = new ArrayList<>();

    public static void method_22983(class_4587 poseStack, class_4588 consumer, class_265 shape, double x, double y, double z,
                                    float red, float green, float blue, float alpha, boolean colorFromShape) {
        OUTLINES.add(String.format("outline at %.1f %.1f %.1f, alpha %.2f", x, y, z, alpha));
    }

    private class_761() { }
}
