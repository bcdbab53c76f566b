// Stand-in for FML's FMLClientSetupEvent; enqueued work runs at once on the host's single thread.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    public void enqueueWork(Runnable work) { work.run(); }
}
