// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (plain version for running the mod off-game).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

/** The server's player; it joins the server's player list when made and leaves it when removed. */
public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level, BlockPos pos) {
        super(level, pos);
        MinecraftServer.current().m_6846_().add(this);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        MinecraftServer.current().m_6846_().remove(this);
    }
}
