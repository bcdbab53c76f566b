/*
 * Connects the two sides over custom payloads. A C2S receiver takes the one-boolean state payload
 * and records it in QuickMineState for the sending player. A join hook sends each joining player a
 * QuickMinePreviewRules snapshot. sendState and sendResult are the senders for the
 * client-to-server state and the server-to-client mined count. register must run before any
 * payload arrives or any player joins.
 */
package net.fenvaza.quickmine.network;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.fenvaza.quickmine.QuickMine;
import net.fenvaza.quickmine.QuickMineState;

/**
 * The activation state goes from client to server; the mining result and the preview rules go
 * from server to client.
 */
public final class QuickMineNetworking {
    /**
     * The state id. The result and preview-rule payloads use their own ids under the same MOD_ID.
     */
    public static final class_2960 QUICKMINE_STATE = class_2960.method_60654(QuickMine.MOD_ID + ":state");

    public static void register() {
        NetworkManager.registerReceiver(
            NetworkManager.Side.C2S,
            QuickMineStatePayload.TYPE,
            QuickMineStatePayload.STREAM_CODEC,
            (payload, context) -> context.queue(() -> QuickMineState.setActive(context.getPlayer().method_5667(), payload.active()))
        );

        // Every joining player learns the rules its preview must follow.
        PlayerEvent.PLAYER_JOIN.register(player -> NetworkManager.sendToPlayer(player, QuickMinePreviewRules.current()));
    }

    public static void sendState(boolean active) {
        NetworkManager.sendToServer(new QuickMineStatePayload(active));
    }

    public static void sendResult(class_3222 player, int blocks) {
        NetworkManager.sendToPlayer(player, new QuickMineResultPayload(blocks));
    }

    /**
     * The codec writes a single boolean. The record is private because only this class sends and
     * receives it.
     */
    private record QuickMineStatePayload(boolean active) implements class_8710 {
        static final class_8710.class_9154<QuickMineStatePayload> TYPE = new class_8710.class_9154<>(QUICKMINE_STATE);
        static final class_9139<class_2540, QuickMineStatePayload> STREAM_CODEC = class_9139.of(
            (buf, payload) -> buf.writeBoolean(payload.active()),
            buf -> new QuickMineStatePayload(buf.readBoolean())
        );

        @Override
        public class_8710.class_9154<QuickMineStatePayload> method_56479() {
            return TYPE;
        }
    }

    public record QuickMineResultPayload(int blocks) implements class_8710 {
        public static final class_8710.class_9154<QuickMineResultPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60654(QuickMine.MOD_ID + ":result"));
        /**
         * writeInt and readInt carry the full int, so any count survives the round trip.
         */
        public static final class_9139<class_2540, QuickMineResultPayload> STREAM_CODEC = class_9139.of(
            (buf, payload) -> buf.writeInt(payload.blocks()),
            buf -> new QuickMineResultPayload(buf.readInt())
        );

        @Override
        public class_8710.class_9154<QuickMineResultPayload> method_56479() {
            return TYPE;
        }
    }

    private QuickMineNetworking() {
    }
}
