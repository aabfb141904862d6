/*
 * Reuses the stonecutter block's behaviour but opens its own menu and uses its own collision
 * shape. A server-side click asks the state for its menu provider, which comes from m_7246_, opens
 * it and records a statistic; the client just reports success. The menu has no block entity behind
 * it and is built fresh for each opening.
 */
package nimble.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StonecutterBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import nimble.world.WoodcutterGUIMenu;

public class WoodcutterBlock extends StonecutterBlock {
    public WoodcutterBlock() {
        // Copies every property of Blocks.f_50679_.
        super(Properties.m_60926_(Blocks.f_50679_));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        if (world.f_46443_) {
            return InteractionResult.SUCCESS;
        } else {
            // The state's menu provider resolves to m_7246_ below, so each opening builds a new
            // WoodcutterGUIMenu.
            player.m_5893_(state.m_60750_(world, pos));
            // A statistic is awarded on each server-side open.
            player.m_36220_(Stats.f_12978_);
            return InteractionResult.CONSUME;
        }
    }

    @Nullable
    @Override
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        // The menu gets only the container id and the player inventory, with no position or
        // entity, so nothing is stored in the block between uses.
        return new SimpleMenuProvider((containerId, inventory, player) -> {
            return new WoodcutterGUIMenu(containerId, inventory);
        }, Component.m_237115_("gui.woodcutter.title"));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
                               CollisionContext context) {
        // A 16x4x16 top slab from y 5 to 9 standing on four 3x5x3 corner legs from y 0 to 5.
        return Shapes.m_83124_(
                m_49796_(0, 5, 0, 16, 9, 16),
                m_49796_(0, 0, 0, 3, 5, 3),
                m_49796_(13, 0, 13, 16, 5, 16),
                m_49796_(13, 0, 0, 16, 5, 3),
                m_49796_(0, 0, 13, 3, 5, 16)
        );
    }
}
