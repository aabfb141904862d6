// Stand-in for Minecraft's net.minecraft.world.item.BlockItem (plain version for running the mod off-game).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Item.mapBlock(block, this);
    }

    /**
     * Places the block: the state comes from the block's m_5573_ (null refuses), is set with flag 3,
     * then the block's m_6402_ runs and one item is used unless the player is in creative.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = context instanceof BlockPlaceContext p ? p : new BlockPlaceContext(context);
        Level level = place.m_43725_();
        BlockPos pos = place.m_8083_();
        if (!level.m_8055_(pos).m_60629_(place)) {
            return InteractionResult.FAIL;
        }
        BlockState state = block.m_5573_(place);
        if (state == null) {
            return InteractionResult.FAIL;
        }
        // Minecraft sets the block with flag 11 and first checks survival and entity collisions;
        // this stub skips those checks.
        level.m_7731_(pos, state, 3);
        ItemStack stack = place.m_43722_();
        Player player = place.m_43723_();
        block.m_6402_(level, pos, level.m_8055_(pos), player, stack);
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
