// Stand-in for Minecraft's net.minecraft.world.level.block.BonemealableBlock (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Lacks the game's bonemeal-success check.
 */
public interface BonemealableBlock {
    /** Whether the block can still grow. */
    boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient);

    /** Grows the block once. */
    void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state);
}
