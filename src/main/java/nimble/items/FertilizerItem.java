/*
 * Grows BonemealableBlock blocks across the 3×3×3 cube around the clicked position when the item
 * is used on a block. Growth runs only while world.f_46443_ is false, and the count of grown
 * blocks decides whether one item leaves the stack.
 */
package nimble.items;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FertilizerItem extends Item {
	public FertilizerItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		Level world = context.m_43725_();
		BlockPos centerPos = context.m_8083_();
		Player player = context.m_43723_();
		ItemStack itemstack = context.m_43722_();

		// Caps growth per use: the cube has 27 positions, and the loop conditions stop scanning
		// once nine targets have grown.
		int MaxBoomealableBlocks = 9;
		int blocchiFatti = 0;

		// Records whether the clicked position sits on Blocks.f_50093_, the reference state every
		// target is compared against.
		boolean suTerraZappata = world.m_8055_(centerPos.m_7495_())
				.m_60713_(Blocks.f_50093_);

		if (!world.f_46443_) {
			for (int dx = -1; dx <= 1 && blocchiFatti < MaxBoomealableBlocks; dx++) {
				for (int dy = -1; dy <= 1 && blocchiFatti < MaxBoomealableBlocks; dy++) {
					for (int dz = -1; dz <= 1 && blocchiFatti < MaxBoomealableBlocks; dz++) {

						BlockPos targetPos = centerPos.m_7918_(dx, dy, dz);
						BlockState blockState = world.m_8055_(targetPos);

						// True if f_50093_ lies one or two blocks below the target, so a target
						// two levels above it still counts.
						boolean bloccoZappato = world.m_8055_(targetPos.m_7495_())
								.m_60713_(Blocks.f_50093_)
								|| world.m_8055_(targetPos.m_7495_().m_7495_())
										.m_60713_(Blocks.f_50093_);

						if (blockState.m_60734_() instanceof BonemealableBlock) {
							// Only targets whose state matches the clicked block's are grown; for
							// example, clicking above f_50093_ skips targets without it beneath
							// them.
							if ((suTerraZappata && bloccoZappato) || (!suTerraZappata && !bloccoZappato)) {
								BonemealableBlock growable = (BonemealableBlock) blockState
										.m_60734_();

								if (growable.m_7370_(world, targetPos, blockState, false)) {
									growable.m_214148_((ServerLevel) world, world.f_46441_, targetPos, blockState);

									blocchiFatti++;

									world.m_5594_(null, targetPos, SoundEvents.f_144074_, SoundSource.BLOCKS, 1.0F,
											1.0F);
									world.m_46796_(2005, targetPos, 0);
								}
							}
						}
					}
				}
			}
		}

		// At most one item is taken per use, whether one or nine blocks grew; when world.f_46443_
		// is true the loop is skipped, so the count stays 0 and nothing is taken.
		if (player != null && !player.m_7500_() && blocchiFatti != 0) {
			itemstack.m_41774_(1);
		}

		return InteractionResult.SUCCESS;
	}
}
