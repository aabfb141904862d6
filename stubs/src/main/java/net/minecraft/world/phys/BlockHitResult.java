// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (plain version for running the mod off-game).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A hit on a block face, or a miss (nothing on the path). */
public class BlockHitResult extends HitResult {
    private final Direction face;
    private final BlockPos pos;
    private final boolean inside;
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside) {
        this(location, face, pos, inside, false);
    }

    private BlockHitResult(Vec3 location, Direction face, BlockPos pos, boolean inside, boolean miss) {
        super(location);
        this.face = face;
        this.pos = pos;
        this.inside = inside;
        this.miss = miss;
    }

    /** A result saying nothing was hit; location is where the path ended. */
    public static BlockHitResult miss(Vec3 location, Direction face, BlockPos pos) {
        return new BlockHitResult(location, face, pos, false, true);
    }

    public BlockPos m_82425_() {
        return pos;
    }

    /** The face that was hit. */
    public Direction getDirection() {
        return face;
    }

    /** True when the path started inside the block. */
    public boolean isInside() {
        return inside;
    }

    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
