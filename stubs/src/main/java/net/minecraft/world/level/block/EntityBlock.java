// Stand-in for Minecraft's net.minecraft.world.level.block.EntityBlock (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A block that carries a block entity; the level creates it on placement and ticks it with the ticker. */
public interface EntityBlock {
    BlockEntity m_142194_(BlockPos pos, BlockState state);

    <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type);
}
