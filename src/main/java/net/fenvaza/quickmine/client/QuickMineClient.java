/*
 * Client startup: loads the client config, then registers the key tick handler, the HUD and the
 * network receivers, which all act later on events.
 */
package net.fenvaza.quickmine.client;

import net.fenvaza.quickmine.config.QuickMineClientConfig;

/**
 * Client-side entry point for QuickMine.
 */
public final class QuickMineClient {
    public static void init() {
        QuickMineClientConfig.load();
        KeyBindings.registerTickHandler();
        QuickMineHud.register();
        QuickMineClientNetworking.register();
    }

    private QuickMineClient() {
    }
}
