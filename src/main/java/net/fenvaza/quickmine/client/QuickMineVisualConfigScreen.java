/*
 * Edits three visual options: outline on/off, outline opacity and preview count on/off. They are
 * held as local copies, seeded from QuickMineClientConfig, until Save is pressed. Save hands them
 * to QuickMineClientConfig.save and closes only when that returns true; otherwise an error line
 * appears and the screen stays open. Cancel and method_25419 switch back to the parent without
 * saving. method_25426 works out top and contentWidth from the screen size, and method_25394
 * reuses them so the text lines up with the buttons.
 */
package net.fenvaza.quickmine.client;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.fenvaza.quickmine.config.QuickMineClientConfig;

public final class QuickMineVisualConfigScreen extends class_437 {
    private final class_437 parent;
    private boolean outline;
    private boolean count;
    private int opacity;
    /**
     * Null until a save fails; after that it is drawn in red below the description.
     */
    private class_2561 error;
    private int top;
    private int contentWidth;

    public QuickMineVisualConfigScreen(class_437 parent) {
        super(class_2561.method_43471("screen.quickmine.visual.title"));
        this.parent = parent;
        this.outline = QuickMineClientConfig.showOutline();
        this.count = QuickMineClientConfig.showPreviewCount();
        this.opacity = QuickMineClientConfig.outlineOpacity();
    }

    @Override
    protected void method_25426() {
        // Centres a block 212 pixels tall but keeps it at least 6 from the top; a height of 480
        // gives top 134. contentWidth is capped at 320 and keeps 12 pixels on each side of narrow
        // screens, so a width of 300 gives 276.
        top = Math.max(6, (field_22790 - 212) / 2);
        contentWidth = Math.min(320, field_22789 - 24);
        int left = (field_22789 - contentWidth) / 2;

        method_37063(
                class_4185.method_46430(outlineLabel(), button -> {
                            this.outline = !this.outline;
                            // The label text depends on the flag, so it is rebuilt right after the
                            // flag flips.
                            button.method_25355(outlineLabel());
                        })
                        .method_46434(left, top + 36, contentWidth, 20)
                        .method_46431()
        );
        // A loaded value that is not a multiple of 20 snaps up on the first press: 50 becomes (2 +
        // 1) * 20 = 60, 90 becomes min(100, 100) = 100, and 100 wraps to 20.
        method_37063(
                class_4185.method_46430(opacityLabel(), button -> {
                            // Cycles through 20, 40, ..., 100 and wraps back to 20
                            this.opacity = this.opacity >= 100 ? 20 : Math.min(100, (this.opacity / 20 + 1) * 20);
                            button.method_25355(opacityLabel());
                        })
                        .method_46434(left, top + 62, contentWidth, 20)
                        .method_46436(class_7919.method_47407(
                                class_2561.method_43471("screen.quickmine.visual.opacity.description")))
                        .method_46431()
        );
        method_37063(
                class_4185.method_46430(countLabel(), button -> {
                            this.count = !this.count;
                            button.method_25355(countLabel());
                        })
                        .method_46434(left, top + 88, contentWidth, 20)
                        .method_46436(class_7919.method_47407(
                                class_2561.method_43471("screen.quickmine.visual.count.description")))
                        .method_46431()
        );
        method_37063(
                class_4185.method_46430(class_2561.method_43471("screen.quickmine.config.save"), button -> {
                            // On failure the edited values stay in the fields, so pressing Save
                            // again retries with the same choices.
                            if (QuickMineClientConfig.save(this.outline, this.count, this.opacity)) {
                                method_25419();
                            } else {
                                error = class_2561.method_43471("screen.quickmine.config.save_failed");
                            }
                        })
                        .method_46434(field_22789 / 2 - 105, top + 192, 100, 20)
                        .method_46431()
        );
        // Save spans width/2 - 105 to width/2 - 5 and Cancel spans width/2 + 5 to width/2 + 105,
        // which leaves a 10-pixel gap centred on the screen.
        method_37063(
                class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
                        .method_46434(field_22789 / 2 + 5, top + 192, 100, 20)
                        .method_46431()
        );
    }

    private class_2561 outlineLabel() {
        return class_2561.method_43469(
                "screen.quickmine.visual.outline",
                class_2561.method_43471(this.outline ? "options.on" : "options.off")
        );
    }

    private class_2561 countLabel() {
        return class_2561.method_43469(
                "screen.quickmine.visual.count",
                class_2561.method_43471(this.count ? "options.on" : "options.off")
        );
    }

    private class_2561 opacityLabel() {
        return class_2561.method_43469("screen.quickmine.visual.opacity", this.opacity);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // The title sits at top, the wrapped description at top + 120 and any error at top + 158,
        // all inside the same contentWidth column as the buttons.
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, top, 0xFFFFFFFF);
        graphics.method_51440(
                field_22793,
                class_2561.method_43471("screen.quickmine.visual.description"),
                (field_22789 - contentWidth) / 2,
                top + 120,
                contentWidth,
                0xFFAAAAAA
        );
        if (error != null) {
            graphics.method_51440(field_22793, error, (field_22789 - contentWidth) / 2, top + 158, contentWidth, 0xFFFF5555);
        }
    }

    @Override
    public void method_25419() {
        // Used both by Cancel and after a successful Save; it only switches to the parent screen
        // and writes nothing.
        field_22787.method_1507(parent);
    }
}
