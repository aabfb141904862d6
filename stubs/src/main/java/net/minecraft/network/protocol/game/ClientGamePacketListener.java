// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener (plain version for running the mod off-game).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
