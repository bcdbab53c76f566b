/*
 * Runs one scripted QuickMine session through QuickMineHost and prints what each step shows. It
 * reads the vein length from the first argument, points Platform.gameFolder at target/example-game
 * and deletes quickmine.json, so the run starts from default settings. It lays out rows of stone,
 * coal ore and dirt, holds the QuickMine key, renders a frame and the HUD aimed at the first ore,
 * and breaks that ore. It then reports the ore left, the coal gained, the tool damage and the
 * exhaustion, and releases the key. Last, it saves the settings screen once with an empty maximum
 * and once with 32, then prints the file that was written.
 */
package net.fenvaza.quickmine.example;

import dev.architectury.platform.Platform;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_342;
import net.minecraft.class_437;

/**
 * Plays QuickMine once on the stand-ins and prints what a player would see. The first argument is
 * the size of the coal vein (default 6).
 */
public final class QuickMineExample {
    public static void main(String[] args) throws Exception {
        // Integer.parseInt throws NumberFormatException for a non-numeric argument. A value of 0
        // or less gives an empty ore row, because the loops in place and in the count below then
        // run zero times.
        int veinSize = args.length > 0 ? Integer.parseInt(args[0]) : 6;
        // gameFolder must be set before getConfigFolder is asked for the path. Deleting the file
        // means the text printed at the end holds only what this run's Save wrote.
        Platform.gameFolder = Path.of("target", "example-game");
        Path settingsFile = Platform.getConfigFolder().resolve("quickmine.json");
        Files.deleteIfExists(settingsFile);

        QuickMineHost host = new QuickMineHost(true);
        class_2338 start = new class_2338(0, 64, 0);
        // For the default of 6, the stone row at method_10069(0, -1, 0) is 8 long, and the two
        // dirt blocks start at offset 6, just past the ore.
        host.place(QuickMineHost.STONE, start.method_10069(0, -1, 0), veinSize + 2);
        host.place(QuickMineHost.COAL_ORE, start, veinSize);
        host.place(QuickMineHost.DIRT, start.method_10069(veinSize, 0, 0), 2);

        host.holdKey(true);
        System.out.println("Action bar: " + host.client.field_1724.actionBar);
        int outlines = host.renderFrame(start);
        System.out.println("Aimed at the vein: " + outlines + " outlines drawn, HUD " + host.renderHud());
        host.breakBlock(start);
        // Counts the offsets 0 to veinSize - 1 that still hold COAL_ORE after the break. With the
        // default maximum of 64 and coal ore in the default allowed list, the jobs test of the
        // same shape expects 0.
        long left = java.util.stream.IntStream.range(0, veinSize)
            .filter(i -> host.level.method_8320(start.method_10069(i, 0, 0)).method_26204() == QuickMineHost.COAL_ORE).count();
        // A frame is rendered again before the HUD is read, as the jobs test does before it
        // expects "Mined N blocks".
        host.renderFrame(start);
        System.out.println("Broke the aimed block: " + left + " coal ore left, HUD " + host.renderHud());
        // Sums every stack whose item is COAL, so drops split across stacks are all counted.
        int coal = host.player.method_31548().items.stream()
            .filter(stack -> stack.method_7909() == QuickMineHost.COAL).mapToInt(class_1799::getCount).sum();
        // Going by the jobs test (5 ore give damage 5 and exhaustion 4 × 0.025), a vein of 6
        // should print damage 6 and exhaustion 5 × 0.025 = 0.125, because the first block adds no
        // exhaustion.
        System.out.println("Inventory: " + coal + " coal; pickaxe damage " + host.player.method_6047().method_7919()
            + " of " + host.player.method_6047().method_7936() + "; exhaustion " + host.player.exhaustion);
        host.holdKey(false);
        System.out.println("Action bar: " + host.client.field_1724.actionBar);

        class_437 screen = host.openSettings();
        // Widget 0 is the maximum text field. The tests cast it in the same way.
        class_342 maximum = (class_342) screen.widgets.get(0);
        // An empty maximum fails the number check, so Save leaves the screen open and draws the
        // error as its last line.
        maximum.method_1852("");
        QuickMineHost.click(screen, "Save");
        List<String> drawn = QuickMineHost.render(screen);
        System.out.println("Settings, empty maximum: " + drawn.get(drawn.size() - 1));
        maximum.method_1852("32");
        QuickMineHost.click(screen, "Save");
        // A field_1755 of null after Save means the valid value was written and the screen closed.
        System.out.println("Settings, maximum 32: " + (host.client.field_1755 == null ? "saved and closed" : "still open"));
        // Files.readString throws if no save succeeded, because the file was deleted at the start.
        System.out.println(settingsFile + ":\n" + Files.readString(settingsFile));
    }

    private QuickMineExample() {
    }
}
