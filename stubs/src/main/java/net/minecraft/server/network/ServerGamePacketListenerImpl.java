// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl (plain version for running the mod off-game).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

/** A player's connection; packets sent to the client are kept in order in {@link #sent}. */
public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new ArrayList<>();

    /**
     * Records only; nothing is sent.
     */
    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
    }
}
