// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (plain version for running the mod off-game).
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
