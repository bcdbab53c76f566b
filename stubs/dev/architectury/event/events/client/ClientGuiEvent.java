// Stand-in for Architectury API's ClientGuiEvent: RENDER_HUD.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Only RENDER_HUD, of Architectury's several GUI events.
 */
public interface ClientGuiEvent {
    Event<RenderHud> RENDER_HUD = new Event<>(RenderHud.class);

    interface RenderHud {
        void renderHud(class_332 graphics, class_9779 deltaTracker);
    }
}
