// Stand-in for Architectury API's LifecycleEvent: SERVER_STOPPED.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import net.minecraft.server.MinecraftServer;

/**
 * Only SERVER_STOPPED, of Architectury's lifecycle events.
 */
public interface LifecycleEvent {
    Event<ServerState> SERVER_STOPPED = new Event<>(ServerState.class);

    interface ServerState {
        void stateChanged(MinecraftServer server);
    }
}
