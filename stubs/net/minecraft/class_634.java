// Stand-in for Minecraft's ClientPacketListener: the client's connection to a ServerPlayer in this process,
// with the channels the server announced when it was made.
package net.minecraft;

import dev.architectury.networking.NetworkManager;
import java.util.Set;

public class class_634 {
    public final class_3222 player;
    public final Set<class_2960> serverChannels = NetworkManager.serverChannels();

    public class_634(class_3222 player) {
        this.player = player;
        player.connection = this;
    }
}
