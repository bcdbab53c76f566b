/*
 * Connects the client side to NeoForge by registering a config screen factory and two game-bus
 * render listeners that drive the outline renderer. It also adds key-mapping and client-setup
 * listeners on the mod bus.
 */
package net.fenvaza.quickmine.neoforge;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.fenvaza.quickmine.client.KeyBindings;
import net.fenvaza.quickmine.client.QuickMineClient;
import net.fenvaza.quickmine.client.QuickMineConfigScreen;
import net.fenvaza.quickmine.client.QuickMineOutlineRenderer;

public final class QuickMineNeoForgeClient {
	public static void register(IEventBus modEventBus, ModContainer modContainer) {
		modContainer.registerExtensionPoint(
			IConfigScreenFactory.class,
			(minecraft, parent) -> new QuickMineConfigScreen(parent)
		);

		// beginFrame runs on each frame's Pre event, so it precedes that frame's highlight
		// callbacks.
		NeoForge.EVENT_BUS.addListener((RenderFrameEvent.Pre event) -> QuickMineOutlineRenderer.beginFrame());
		// The method reference's parameter type restricts this listener to
		// RenderHighlightEvent.Block, so only block targets reach renderOutline.
		NeoForge.EVENT_BUS.addListener(QuickMineNeoForgeClient::renderOutline);

		// Key mappings and client setup are mod-lifecycle events, so they go on the mod bus rather
		// than NeoForge.EVENT_BUS.
		modEventBus.addListener(QuickMineNeoForgeClient::registerKeyMappings);
		modEventBus.addListener(QuickMineNeoForgeClient::clientSetup);
	}

	private static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(KeyBindings.QUICKMINE_KEY);
		event.register(KeyBindings.CONFIG_KEY);
	}

	private static void clientSetup(FMLClientSetupEvent event) {
		// enqueueWork defers init to the main thread, since setup events may be handled in
		// parallel.
		event.enqueueWork(QuickMineClient::init);
	}

	private static void renderOutline(RenderHighlightEvent.Block event) {
		QuickMineOutlineRenderer.render(
			event.getPoseStack(),
			event.getMultiBufferSource(),
			event.getCamera(),
			event.getTarget().getBlockPos()
		);
	}

	/**
	 * Holds only static methods, so it is not meant to be instantiated.
	 */
	private QuickMineNeoForgeClient() {
	}
}
