// Stand-in for Minecraft (the client): its player, level, screen, connection and window.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_638 field_1687;
    public class_636 field_1761 = new class_636();
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;
    public final class_327 field_1772 = new class_327();
    public class_634 connection;
    public boolean singleplayer;
    public boolean windowActive = true;
    private final class_1041 window = new class_1041();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }
    public class_634 method_1562() { return connection; }
    public boolean method_1496() { return singleplayer; }
    public boolean method_1569() { return windowActive; }
    public class_1041 method_22683() { return window; }

    /**
     * Unlike Minecraft, the previous screen is not told it was removed; only the new one is
     * initialised.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }
}
