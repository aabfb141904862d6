/*
 * Defines a cake block that copies another block's properties, returns the honey cake item when
 * picked and shrinks its outline as bites are taken.
 */
package nimble.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import nimble.init.GeppettoUtilitiesItems;

public class HoneyCakeBlock extends CakeBlock {
	
	public HoneyCakeBlock() {
		super(BlockBehaviour.Properties.m_60926_(Blocks.f_50145_));
	}

    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
        return new ItemStack(GeppettoUtilitiesItems.HONEY_CAKE.get());
    }

	// each bite trims two pixels off the west side
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// For example, with i = 3 the box runs from x = 7 to 15, so 8 of the full 14 pixels
		// remain, and the height stays at 7.
		int i = state.m_61143_(f_51180_);
        return m_49796_( 1+i*2, 0, 1, 15, 7, 15);
	}
}
