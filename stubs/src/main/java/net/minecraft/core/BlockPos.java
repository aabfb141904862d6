// Stand-in for Minecraft's net.minecraft.core.BlockPos (plain version for running the mod off-game).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** An immutable block position. */
public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /** One block up. */
    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    /** One block down. */
    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** One block towards the given side. */
    public BlockPos m_121945_(Direction side) {
        return switch (side) {
            case DOWN -> m_7495_();
            case UP -> m_7494_();
            case NORTH -> m_7918_(0, 0, -1);
            case SOUTH -> m_7918_(0, 0, 1);
            case WEST -> m_7918_(-1, 0, 0);
            case EAST -> m_7918_(1, 0, 0);
        };
    }

    /** The centre of the block. */
    public Vec3 m_252807_() {
        return new Vec3(x + 0.5, y + 0.5, z + 0.5);
    }

    @Override
    public boolean equals(Object o) {
        // Only another BlockPos can be equal here, while Minecraft's Vec3i equality accepts any
        // Vec3i with the same coordinates.
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
