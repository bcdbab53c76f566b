/*
 * Draws up to three centred text lines on the HUD each frame: the preview count from
 * QuickMineOutlineRenderer, a toggle-mode indicator, and a short-lived message. The message comes
 * from show(), stays fully visible for DISPLAY_TIME and then fades out over FADE_TIME. The message
 * and its two deadlines are static state shared by show(), clear() and the render callback.
 * Nothing is drawn until register() has hooked the callback into ClientGuiEvent.RENDER_HUD.
 */
package net.fenvaza.quickmine.client;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.fenvaza.quickmine.config.QuickMineClientConfig;
import net.fenvaza.quickmine.config.QuickMineConfig;

public final class QuickMineHud {
    private static class_2561 message;
    /**
     * Wall-clock millis after which the message is dropped; show() always sets it to fadeStart +
     * FADE_TIME.
     */
    private static long showUntil;
    private static long fadeStart;

    private static final long DISPLAY_TIME = 1500;
    private static final long FADE_TIME = 500;

    private QuickMineHud() {
    }

    public static void register() {
        ClientGuiEvent.RENDER_HUD.register((guiGraphics, deltaTracker) -> {
            final var minecraft = class_310.method_1551();
            // Skips all three lines at once, so none of them draws while field_1724 is null or
            // field_1690.field_1842 is set.
            if (minecraft.field_1724 == null || minecraft.field_1690.field_1842) {
                return;
            }

            int previewCount = QuickMineOutlineRenderer.getPreviewCount();
            if (QuickMineClientConfig.showPreviewCount()
                    && previewCount > 0
                    && KeyBindings.isActive()
                    && minecraft.field_1755 == null
                    && minecraft.method_1569()
                    && minecraft.field_1724.method_5805()
                    && !minecraft.field_1724.method_7325()) {
                class_2561 previewText = class_2561.method_43469(
                        previewCount == 1
                                ? "message.quickmine.preview.one"
                                : "message.quickmine.preview.many",
                        previewCount
                );
                // Centring subtracts the text width from the screen width and halves the rest; the
                // three lines sit 115, 100 and 85 pixels above the bottom edge, 15 pixels apart.
                int previewX = (minecraft.method_22683().method_4486() - minecraft.field_1772.method_27525(previewText)) / 2;
                int previewY = minecraft.method_22683().method_4502() - 115;
                guiGraphics.method_51439(minecraft.field_1772, previewText, previewX, previewY, 0xFFFFFFFF, true);
            }

            if (QuickMineConfig.isToggleMode() && KeyBindings.isActive()) {
                class_2561 indicator = class_2561.method_43471("message.quickmine.toggle_active");
                int textWidth = minecraft.field_1772.method_27525(indicator);
                int x = (minecraft.method_22683().method_4486() - textWidth) / 2;
                int y = minecraft.method_22683().method_4502() - 100;
                guiGraphics.method_51439(minecraft.field_1772, indicator, x, y, 0xFF55FF55, true);
            }

            if (message == null) {
                return;
            }

            long now = System.currentTimeMillis();
            // Nulling the message here lets later frames return at the null check without reading
            // the clock again.
            if (now >= showUntil) {
                message = null;
                return;
            }

            int alpha = 255;
            if (now >= fadeStart) {
                // Fade progress runs from 0 to 1 over FADE_TIME; for example 250 ms into the fade
                // gives 0.5 and alpha round(127.5) = 128.
                double progress = (double) (now - fadeStart) / FADE_TIME;
                progress = Math.min(progress, 1.0);
                alpha = (int) Math.round(255 * (1.0 - progress));
            }
            // Near-transparent frames end the message early: 490 ms into the fade gives progress
            // 0.98 and alpha round(5.1) = 5, which is cut off here.
            if (alpha <= 10) {
                message = null;
                return;
            }

            int textWidth = minecraft.field_1772.method_27525(message);
            int x = (minecraft.method_22683().method_4486() - textWidth) / 2;
            int y = minecraft.method_22683().method_4502() - 85;
            // Alpha is always between 11 and 255 at this point, so shifting it into the top byte
            // leaves the green RGB bits untouched.
            int color = (alpha << 24) | 0x55FF55;
            guiGraphics.method_51439(minecraft.field_1772, message, x, y, color, true);
        });
    }

    public static void clear() {
        message = null;
        showUntil = 0;
        fadeStart = 0;
    }

    /**
     * Replaces any message already showing and restarts its timer; a call at now = 10000 gives
     * fadeStart = 11500 and showUntil = 12000.
     */
    public static void show(class_2561 newMessage) {
        message = newMessage;
        long now = System.currentTimeMillis();
        fadeStart = now + DISPLAY_TIME;
        showUntil = fadeStart + FADE_TIME;
    }
}
