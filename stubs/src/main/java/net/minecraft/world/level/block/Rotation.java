// Stand-in for Minecraft's net.minecraft.world.level.block.Rotation (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** A turn about the vertical axis, in quarter turns clockwise seen from above. */
public enum Rotation {
    NONE(0),
    CLOCKWISE_90(1),
    CLOCKWISE_180(2),
    COUNTERCLOCKWISE_90(3);

    private final int quarterTurns;

    Rotation(int quarterTurns) {
        this.quarterTurns = quarterTurns;
    }

    public Direction m_55954_(Direction direction) {
        Direction d = direction;
        for (int i = 0; i < quarterTurns; i++)
            d = clockwise(d);
        return d;
    }

    private static Direction clockwise(Direction d) {
        switch (d) {
            case NORTH: return Direction.EAST;
            case EAST: return Direction.SOUTH;
            case SOUTH: return Direction.WEST;
            case WEST: return Direction.NORTH;
            default: return d;
        }
    }
}
