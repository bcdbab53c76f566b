package net.fenvaza.quickmine.example;

import dev.architectury.event.events.client.ClientGuiEvent;
import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.event.events.common.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_761;
import net.minecraft.class_7923;
import net.minecraft.class_9424;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.fenvaza.quickmine.neoforge.QuickMineNeoForge;

/**
 * Does the host's part on the stand-ins: loads the mod once as NeoForge does on a client, and sets
 * up a world with a server level, a server player holding a pickaxe and a client connected to it.
 */
public final class QuickMineHost {
    public static final class_1792 COAL = new class_1792(64, 0, null);
    public static final class_1792 COBBLESTONE = new class_1792(64, 0, null);
    public static final class_1792 PICKAXE = new class_1792(1, 250, new class_9424(1));
    public static final class_2248 COAL_ORE = block("coal_ore", 3F, COAL);
    public static final class_2248 STONE = block("stone", 1.5F, COBBLESTONE);
    public static final class_2248 DIRT = block("dirt", 0.5F, null);
    /** The rest of the game's blocks that the default allowed list names. */
    private static final List<class_2248> OTHER_BLOCKS = List.of("iron_ore", "copper_ore", "gold_ore", "redstone_ore", "lapis_ore",
        "diamond_ore", "emerald_ore", "oak_log", "birch_log", "spruce_log").stream().map(name -> block(name, 3F, null)).toList();
    public static final ModContainer MOD = new ModContainer();
    /** The key mappings the mod registered, as the options screen would list them. */
    public static final List<class_304> KEYS = new ArrayList<>();

    public final class_3218 level = new class_3218();
    public final class_3222 player = new class_3222(level);
    public final class_310 client = new class_310();

    /** Connects a new client, as singleplayer or to a remote server, and fires the join. */
    public QuickMineHost(boolean singleplayer) {
        loadMod();
        client.singleplayer = singleplayer;
        client.field_1724 = new class_746();
        client.field_1687 = new class_638(level);
        client.connection = new class_634(player);
        player.mainHand = new class_1799(PICKAXE, 1);
        tick();
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
    }

    public static void loadMod() {
        if (!KEYS.isEmpty()) {
            return;
        }
        IEventBus modBus = BusBuilder.builder().build();
        new QuickMineNeoForge(modBus, MOD, Dist.CLIENT);
        KEYS.addAll(modBus.post(new RegisterKeyMappingsEvent()).mappings);
        modBus.post(new FMLClientSetupEvent());
    }

    private static class_2248 block(String name, float destroySpeed, class_1792 drop) {
        return class_7923.field_41175.register(class_2960.method_60654(name), new class_2248(destroySpeed, drop));
    }

    /** Places a row of blocks along x. */
    public void place(class_2248 block, class_2338 start, int length) {
        for (int i = 0; i < length; i++) {
            level.setBlockAndUpdate(start.method_10069(i, 0, 0), block.defaultBlockState());
        }
    }

    public void tick() {
        ClientTickEvent.CLIENT_POST.invoker().tick(client);
    }

    /** Presses or releases the QuickMine key for one client tick. */
    public void holdKey(boolean down) {
        KEYS.get(0).setDown(down);
        tick();
    }

    /** Renders a frame aimed at target; returns how many outlines were drawn. */
    public int renderFrame(class_2338 target) {
        class_3965 hit = new class_3965(target);
        client.field_1765 = hit;
        class_761.OUTLINES.clear();
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
        class_4184 camera = new class_4184(client.field_1724, new class_243(target.method_10263(), target.method_10264() + 1.6, target.method_10260() - 3));
        NeoForge.EVENT_BUS.post(new RenderHighlightEvent.Block(new class_4587(), type -> new class_4588() { }, camera, hit));
        return class_761.OUTLINES.size();
    }

    public List<String> renderHud() {
        class_332 graphics = new class_332();
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, null);
        return graphics.drawn;
    }

    public boolean breakBlock(class_2338 pos) {
        return player.field_13974.method_14266(pos);
    }

    /** Opens the mining settings from the mod list. */
    public class_437 openSettings() {
        client.method_1507(MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(client, null));
        return client.field_1755;
    }

    /** Clicks the button whose label starts with the given text. */
    public static void click(class_437 screen, String label) {
        screen.widgets.stream().filter(widget -> widget instanceof class_4185 && widget.getMessage().getString().startsWith(label))
            .map(class_4185.class::cast).findFirst().orElseThrow().press();
    }

    /** What the screen draws, its error or notice last. */
    public static List<String> render(class_437 screen) {
        class_332 graphics = new class_332();
        screen.method_25394(graphics, 0, 0, 0F);
        return graphics.drawn;
    }
}
