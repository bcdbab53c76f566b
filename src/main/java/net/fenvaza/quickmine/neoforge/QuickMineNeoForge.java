/*
 * NeoForge entry point that runs the shared mod setup, then adds client-only wiring when loaded on
 * a client.
 */
package net.fenvaza.quickmine.neoforge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.fenvaza.quickmine.QuickMine;

@Mod(QuickMine.MOD_ID)
public final class QuickMineNeoForge {
	public QuickMineNeoForge(IEventBus modEventBus, ModContainer modContainer, Dist dist) {
		QuickMine.init();

		// Dedicated servers skip client registration entirely.
		if (dist == Dist.CLIENT) {
			QuickMineNeoForgeClient.register(modEventBus, modContainer);
		}
	}
}
