/*
 * Sets up the mod once: loads config, registers networking and the handler, and drops per-player
 * QuickMineState on join, quit and respawn, clearing all of it when the server stops.
 */
package net.fenvaza.quickmine;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.event.events.common.PlayerEvent;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.network.QuickMineNetworking;

public final class QuickMine {

    public static final String MOD_ID = "quickmine";

    public static void init() {
        // Config loads before any registration below.
        QuickMineConfig.load();

        QuickMineNetworking.register();
        QuickMineHandler.register();

        // Join and quit both remove the entry keyed by method_5667(), so a returning player starts
        // without leftover state.
        PlayerEvent.PLAYER_JOIN.register((class_3222 player) -> QuickMineState.remove(player.method_5667()));
        PlayerEvent.PLAYER_QUIT.register((class_3222 player) -> QuickMineState.remove(player.method_5667()));

        // Respawn resets state too, whatever conqueredEnd or reason is.
        PlayerEvent.PLAYER_RESPAWN.register((
                player, conqueredEnd, reason
        ) -> QuickMineState.remove(player.method_5667()));

        // Server stop wipes every entry at once instead of per player.
        LifecycleEvent.SERVER_STOPPED.register((MinecraftServer server) -> QuickMineState.clear());
    }

    /**
     * Private constructor blocks instances, leaving only the static members.
     */
    private QuickMine() {}
}
