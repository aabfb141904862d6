// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext (plain version for running the mod off-game).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * A block placement: the block goes into the clicked position when the block there can be replaced,
 * else into the neighbour on the clicked face.
 */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext use) {
        super(use);
        BlockPos clicked = use.m_8083_();
        this.placePos = neighbour(clicked, use.clickedFace());
        this.replaceClicked = use.m_43725_().m_8055_(clicked).m_60629_(this);
    }

    /** Where the block goes. */
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : placePos;
    }

    /**
     * The player's horizontal facing from its yaw (0 south, 90 west, 180 north, 270 east); north
     * without a player.
     */
    public Direction m_8125_() {
        if (m_43723_() == null) {
            return Direction.NORTH;
        }
        int quarter = Math.floorMod((int) Math.floor(m_43723_().m_146908_() / 90.0 + 0.5), 4);
        switch (quarter) {
            case 0:
                return Direction.SOUTH;
            case 1:
                return Direction.WEST;
            case 2:
                return Direction.NORTH;
            default:
                return Direction.EAST;
        }
    }

    private static BlockPos neighbour(BlockPos pos, Direction face) {
        return face == null ? pos : pos.m_121945_(face);
    }
}
