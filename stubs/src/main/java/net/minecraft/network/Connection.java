// Stand-in for Minecraft's net.minecraft.network.Connection (plain version for running the mod off-game; no real network).
package net.minecraft.network;

public class Connection {
}
