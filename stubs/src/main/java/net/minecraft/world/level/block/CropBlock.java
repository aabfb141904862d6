// Stand-in for Minecraft's net.minecraft.world.level.block.CropBlock (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import java.util.Collections;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop with an age from 0 to its max age; bonemeal grows it one stage. */
public class CropBlock extends Block implements BonemealableBlock {
    private static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 7);

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    public int m_7419_() {
        return Collections.max(AGE.getPossibleValues());
    }

    public int m_52305_(BlockState state) {
        return state.m_61143_(AGE);
    }

    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(AGE, age);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return m_52305_(state) < m_7419_();
    }

    /**
     * This stub grows exactly one stage and never uses the random source. A vanilla crop advances
     * a random 2 to 5 stages per bonemeal, capped at its max age.
     */
    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        level.m_7731_(pos, m_52289_(Math.min(m_7419_(), m_52305_(state) + 1)), 2);
    }
}
