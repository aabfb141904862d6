// Stand-in for Minecraft's net.minecraft.world.level.LevelReader (plain version for running the mod off-game).
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
