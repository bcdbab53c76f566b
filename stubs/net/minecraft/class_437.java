// Stand-in for Minecraft's Screen: its size, widgets and the client that shows it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public void init(class_310 minecraft, int width, int height) {
        field_22787 = minecraft;
        field_22793 = minecraft.field_1772;
        field_22789 = width;
        field_22790 = height;
        widgets.clear();
        method_25426();
    }

    protected void method_25426() { }

    /**
     * Draws only each widget's message at 0,0 instead of letting each widget render itself as
     * Minecraft does.
     */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(widget -> graphics.method_27534(field_22793, widget.message, 0, 0, -1));
    }

    public void method_25419() { field_22787.method_1507(null); }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }
}
