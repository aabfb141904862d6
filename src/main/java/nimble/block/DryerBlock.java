/*
 * Defines a full-cube block with no state properties whose work lives in a DryerBlockEntity
 * created for each position. Each method looks that entity up by position instead of keeping a
 * reference to it. Using the block on the server opens the entity's menu through NetworkHooks. A
 * removal that changes the block spills the contents through drops(). The analog value and the
 * ticker come from the entity or from TickableBlockEntity.
 */
package nimble.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.DryerBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class DryerBlock extends Block implements EntityBlock {

	public DryerBlock() {
		// The builder chain sets strength values 2 and 3, a sound, a map colour and
		// PushReaction.IGNORE, and the last predicate returns false for every state and position.
		super(BlockBehaviour.Properties
				.m_284310_().m_284180_(MapColor.f_283869_).m_60918_(SoundType.f_56736_).m_60913_(2, 3).m_60955_().m_278166_(PushReaction.IGNORE).m_60924_((bs, br, bp) -> false));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new DryerBlockEntity(pos, state);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 15;
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		// Returns the entity itself as the menu provider, or null when the position holds no
		// entity or one that does not implement MenuProvider.
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// This compares blocks, not states, so contents drop only when the dryer is replaced or
		// broken, not on a plain state change.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof DryerBlockEntity be){
				be.drops();
			}
		}
		super.m_6810_(state, world, pos, newState, isMoving);
	}
	
    @Override
	public boolean m_7278_(BlockState state) {
		return true;
	}

	@Override
	public int m_6782_(BlockState blockState, Level level, BlockPos blockPos) {
		BlockEntity blockEntity = level.m_7702_(blockPos);
		// Entities of this base type supply the value; any other entity, or none at all, falls
		// back to the inherited result.
		if (blockEntity instanceof SempliceBlockEntityCon_Inventario_Tick) {
			return ((SempliceBlockEntityCon_Inventario_Tick) blockEntity).getAnalogOutputSignal();
		} else {
			return super.m_6782_(blockState, level, blockPos);
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A 16×16×16 box measured in sixteenths of a block, the same for every state.
		return Block.m_49796_(0, 0, 0, 16, 16, 16);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The work runs only when this flag is false, the side where the player can be cast to
		// ServerPlayer; the other side only returns the result below.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof DryerBlockEntity be) {				
				NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
			} else {
				// A missing or foreign entity here throws instead of quietly opening nothing.
				throw new IllegalStateException("Il Proveider container manca!");
			}
		}
		return InteractionResult.m_19078_(world.f_46443_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return super.m_5573_(context);
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
		// The ticker depends only on the level, and the state and the requested type are ignored,
		// so the helper must suit whatever entity this block creates.
		return TickableBlockEntity.getTickerHelper(level);
	}
}
