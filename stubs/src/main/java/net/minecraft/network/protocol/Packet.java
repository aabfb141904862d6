// Stand-in for Minecraft's net.minecraft.network.protocol.Packet (plain version for running the mod off-game; no real network).
package net.minecraft.network.protocol;

/** A message for a listener of type T. */
public interface Packet<T> {
}
