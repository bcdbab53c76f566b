/*
 * Registers two server-to-client receivers: one passes preview rules to the outline renderer, and
 * the other shows the mined block count on the HUD. Both defer their work through context.queue
 * instead of acting inside the receiver itself.
 */
package net.fenvaza.quickmine.client;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2561;
import net.fenvaza.quickmine.network.QuickMineNetworking;
import net.fenvaza.quickmine.network.QuickMinePreviewRules;

public final class QuickMineClientNetworking {
    public static void register() {
        NetworkManager.registerReceiver(
            NetworkManager.Side.S2C,
            QuickMinePreviewRules.TYPE,
            QuickMinePreviewRules.STREAM_CODEC,
            (payload, context) -> context.queue(() -> QuickMineOutlineRenderer.receiveRules(payload))
        );

        NetworkManager.registerReceiver(
            NetworkManager.Side.S2C,
            QuickMineNetworking.QuickMineResultPayload.TYPE,
            QuickMineNetworking.QuickMineResultPayload.STREAM_CODEC,
            (payload, context) -> context.queue(() -> QuickMineHud.show(
                class_2561.method_43469("message.quickmine.blocks_mined", payload.blocks())
            ))
        );
    }

    private QuickMineClientNetworking() {
    }
}
