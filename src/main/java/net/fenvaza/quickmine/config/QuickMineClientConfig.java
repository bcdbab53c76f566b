package net.fenvaza.quickmine.config;

/**
 * Visual settings of the preview, kept in config/quickmine-client.json. What is in memory changes
 * only when a save succeeds.
 */
public final class QuickMineClientConfig {
    private static final String FILE_NAME = "quickmine-client.json";

    private static Settings settings = new Settings();

    public static void load() {
        settings = QuickMineConfig.read(FILE_NAME, Settings.class, new Settings());
    }

    public static boolean showOutline() {
        return settings.showOutline;
    }

    public static boolean showPreviewCount() {
        return settings.showPreviewCount;
    }

    /**
     * A percentage, 20 to 100 in the visual settings screen.
     */
    public static int outlineOpacity() {
        return settings.outlineOpacity;
    }

    /**
     * ARGB, white or, for a warning, red, with the opacity as alpha. Example: 60 gives alpha 153.
     */
    public static int outlineColor(boolean warning) {
        int alpha = Math.round(settings.outlineOpacity * 255 / 100F);
        return alpha << 24 | (warning ? 0xFF5555 : 0xFFFFFF);
    }

    public static boolean save(boolean outline, boolean count, int opacity) {
        Settings saved = new Settings();
        saved.showOutline = outline;
        saved.showPreviewCount = count;
        saved.outlineOpacity = opacity;
        if (!QuickMineConfig.write(FILE_NAME, saved)) {
            return false;
        }
        settings = saved;
        return true;
    }

    private static final class Settings {
        boolean showOutline = true;
        boolean showPreviewCount = true;
        int outlineOpacity = 60;
    }

    private QuickMineClientConfig() {
    }
}
