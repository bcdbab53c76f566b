// Stand-in for Minecraft's GuiGraphics: records the texts it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) { drawn.add(text.getString()); }
    public void method_51440(class_327 font, class_2561 text, int x, int y, int width, int color) { drawn.add(text.getString()); }
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) { drawn.add(text.getString()); }
}
