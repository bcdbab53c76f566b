// Stand-in for Minecraft's EditBox: a text field with a maximum length.
package net.minecraft;

public class class_342 extends class_339 {
    private String value = "";
    private int maxLength = 32;
    public boolean editable = true;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) { this.message = message; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(value);
    }

    /**
     * Truncates like Minecraft but runs no filter or change responder.
     */
    public void method_1852(String value) { this.value = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String method_1882() { return value; }
    public void method_1888(boolean editable) { this.editable = editable; }
}
