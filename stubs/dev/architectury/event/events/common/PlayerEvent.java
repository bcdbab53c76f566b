// Stand-in for Architectury API's PlayerEvent: join, quit and respawn of server players.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Only join, quit and respawn, of Architectury's many player events.
 */
public interface PlayerEvent {
    Event<PlayerJoin> PLAYER_JOIN = new Event<>(PlayerJoin.class);
    Event<PlayerQuit> PLAYER_QUIT = new Event<>(PlayerQuit.class);
    Event<PlayerRespawn> PLAYER_RESPAWN = new Event<>(PlayerRespawn.class);

    interface PlayerJoin {
        void join(class_3222 player);
    }

    interface PlayerQuit {
        void quit(class_3222 player);
    }

    interface PlayerRespawn {
        void respawn(class_3222 newPlayer, boolean conqueredEnd, class_1297.class_5529 removalReason);
    }
}
