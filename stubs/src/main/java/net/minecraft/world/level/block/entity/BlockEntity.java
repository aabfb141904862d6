// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity (plain version for running the mod off-game).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/** Data attached to one block position; the level sets its level and keeps its state current. */
public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    protected Level f_58857_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    /** Called by the level when the state at this position changes but the block stays. */
    public void setBlockState(BlockState state) {
        this.blockState = state;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    /** Marks the data changed; the stand-in keeps no save file, so there is nothing more to do. */
    public void m_6596_() {
    }

    /**
     * Does nothing here; the game's version marks the chunk unsaved and updates comparator
     * neighbours.
     */
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    /** A new tag holding what m_183515_ writes. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    public void invalidateCaps() {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return LazyOptional.empty();
    }
}
