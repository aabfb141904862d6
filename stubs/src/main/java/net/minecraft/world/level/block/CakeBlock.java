// Stand-in for Minecraft's net.minecraft.world.level.block.CakeBlock (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/** A cake: each use takes a bite; the last bite removes it. */
public class CakeBlock extends Block {
    /** Bites taken, 0 to 6. */
    public static final IntegerProperty f_51180_ = IntegerProperty.m_61631_("bites", 0, 6);

    public CakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51180_);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        // This stub ignores the player. Vanilla cake refuses the bite when the player cannot eat,
        // and feeds them on each bite; here every server-side use takes a bite.
        if (!level.f_46443_) {
            int bites = state.m_61143_(f_51180_);
            if (f_51180_.getPossibleValues().contains(bites + 1))
                level.m_7731_(pos, state.m_61124_(f_51180_, bites + 1), 3);
            else
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
