// Stand-in for Minecraft's net.minecraft.world.level.block.Mirror (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A reflection: LEFT_RIGHT swaps north and south, FRONT_BACK swaps east and west. */
public enum Mirror {
    NONE,
    LEFT_RIGHT,
    FRONT_BACK;

    /** The rotation that turns the given facing into its mirror image. */
    public Rotation m_54846_(Direction facing) {
        boolean alongZ = facing == Direction.NORTH || facing == Direction.SOUTH;
        boolean alongX = facing == Direction.EAST || facing == Direction.WEST;
        if ((this == LEFT_RIGHT && alongZ) || (this == FRONT_BACK && alongX))
            return Rotation.CLOCKWISE_180;
        return Rotation.NONE;
    }
}
