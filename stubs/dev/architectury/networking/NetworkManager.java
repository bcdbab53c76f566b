// Stand-in for Architectury API's NetworkManager, in one process: a payload is encoded through its codec,
// decoded on the other side and handed to that side's receiver, between the client's connection and its ServerPlayer.
package dev.architectury.networking;

import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<Side, Map<class_2960, Channel<?>>> CHANNELS = new EnumMap<>(Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>()));

    public enum Side { S2C, C2S }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    private record Channel<T>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) { }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
                                                               class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        CHANNELS.get(side).put(type.id(), new Channel<>(codec, receiver));
    }

    /** What a server announces to a client that connects. */
    public static Set<class_2960> serverChannels() { return new HashSet<>(CHANNELS.get(Side.C2S).keySet()); }

    public static boolean canServerReceive(class_2960 id) {
        class_634 connection = class_310.method_1551().method_1562();
        return connection != null && connection.serverChannels.contains(id);
    }

    public static void sendToServer(class_8710 payload) {
        class_634 connection = class_310.method_1551().method_1562();
        if (!connection.serverChannels.contains(payload.method_56479().id())) {
            throw new IllegalStateException("The server cannot receive " + payload.method_56479().id());
        }
        deliver(Side.C2S, payload, connection.player);
    }

    /** Reaches the client only while it is still connected as that player. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        class_310 client = class_310.method_1551();
        if (client != null && player.connection != null && client.method_1562() == player.connection) {
            deliver(Side.S2C, payload, client.field_1724);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Side side, class_8710 payload, class_1657 player) {
        Channel<T> channel = (Channel<T>) CHANNELS.get(side).get(payload.method_56479().id());
        if (channel == null) {
            return;
        }
        // An encoding over 65536 bytes overflows this fixed buffer and throws a
        // BufferOverflowException.
        class_9129 sent = new class_9129(ByteBuffer.allocate(1 << 16));
        channel.codec().encode(sent, (T) payload);
        T received = channel.codec().decode(new class_9129(ByteBuffer.wrap(sent.writtenBytes())));
        channel.receiver().receive(received, new PacketContext() {
            @Override
            public class_1657 getPlayer() { return player; }

            // Runs the task at once, inside the sender's call, unlike Architectury, which queues
            // it on the game thread.
            @Override
            public void queue(Runnable task) { task.run(); }
        });
    }

    private NetworkManager() { }
}
