// Stand-in for Minecraft's Button and its Builder; press is the player clicking it.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }
    public void method_25355(class_2561 message) { this.message = message; }

    public void press() {
        if (field_22763) {
            onPress.onPress(this);
        }
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static final class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * Ignores the bounds, which Minecraft's builder keeps.
         */
        public class_7840 method_46434(int x, int y, int width, int height) { return this; }
        /**
         * Ignores the tooltip, which Minecraft's builder sets on the button.
         */
        public class_7840 method_46436(class_7919 tooltip) { return this; }
        public class_4185 method_46431() { return new class_4185(message, onPress); }
    }
}
