/*
 * Client tick handler that reads the quick mining and settings keys, feeds the activation state
 * and tells the server about changes. After each client tick it opens the settings screen on
 * request. It resets per-session state when the client player changes and works out whether
 * activation is allowed. It sends the resulting state, with a status message, only when it differs
 * from the last state sent.
 */
package net.fenvaza.quickmine.client;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.fenvaza.quickmine.config.QuickMineConfig;
import net.fenvaza.quickmine.network.QuickMineNetworking;

public final class KeyBindings {
    public static final class_304 QUICKMINE_KEY = new class_304(
        "key.quickmine.activate",
        class_3675.class_307.field_1668,
        86,
        "key.categories.quickmine"
    );

    public static final class_304 CONFIG_KEY = new class_304(
        "key.quickmine.config",
        class_3675.class_307.field_1668,
        -1,
        "key.categories.quickmine"
    );

    private static final ActivationState ACTIVATION = new ActivationState();
    /**
     * Compared each tick to notice when the client player object changes, including when it
     * becomes null.
     */
    private static class_746 previousPlayer;
    /**
     * Last state sent to the server, so a packet and message go out only on change; cleared
     * together with the player.
     */
    private static boolean sentState;

    public static void registerTickHandler() {
        ClientTickEvent.CLIENT_POST.register(client -> {
            // Every queued press is drained, so presses made while a screen is open or no player
            // exists are dropped, not replayed later.
            while (CONFIG_KEY.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null && client.method_1569()) {
                    client.method_1507(new QuickMineConfigScreen(null));
                }
            }

            // A new player object means a new session: activation, sent state, HUD and server
            // preview rules all start over.
            if (client.field_1724 != previousPlayer) {
                ACTIVATION.reset();
                sentState = false;
                previousPlayer = client.field_1724;
                QuickMineHud.clear();
                QuickMineOutlineRenderer.clearServerRules();
            }

            // Without the state channel on the server, canActivate is false, activation stays off
            // and nothing is sent.
            boolean supported = client.field_1724 != null && client.method_1562() != null
                && NetworkManager.canServerReceive(QuickMineNetworking.QUICKMINE_STATE);
            boolean canActivate = supported
                && client.field_1755 == null
                && client.method_1569()
                && client.field_1724.method_5805()
                && !client.field_1724.method_7325();
            // Draining all pending presses into one flag keeps several presses in one tick from
            // flipping toggle mode more than once.
            boolean clicked = false;
            while (QUICKMINE_KEY.method_1436()) {
                clicked = true;
            }
            boolean currentState = ACTIVATION.update(QUICKMINE_KEY.method_1434(), clicked, canActivate, QuickMineConfig.isToggleMode());
            // sentState follows the state even when unsupported, so no stale change is sent later.
            if (currentState != sentState) {
                sentState = currentState;
                if (supported) {
                    QuickMineNetworking.sendState(currentState);
                    client.field_1724.method_7353(
                        class_2561.method_43471(currentState ? "message.quickmine.enabled" : "message.quickmine.disabled"),
                        true
                    );
                }
            }
        });
    }

    public static boolean isActive() {
        return ACTIVATION.isActive();
    }

    private KeyBindings() {
    }
}
