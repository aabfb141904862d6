// Stand-in for Minecraft's entity data serializer type (plain version for running the mod off-game; marks a synced value's kind).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
