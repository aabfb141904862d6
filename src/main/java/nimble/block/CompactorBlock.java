/*
 * Defines a block with a horizontal facing that owns a CompactorBlockEntity. Placing it turns it
 * toward the placer, and using it on the server opens the block entity's screen. Replacing it with
 * another block drops the block entity's contents. Its analog output signal is read from the block
 * entity, and its ticker comes from TickableBlockEntity's helper.
 */
package nimble.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.CompactorBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class CompactorBlock extends Block implements EntityBlock {

	/**
	 * Reuses the direction property held by HorizontalDirectionalBlock rather than defining a new
	 * one.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public CompactorBlock() {
		super(BlockBehaviour.Properties
				.m_284310_().m_284180_(MapColor.f_283818_).m_60918_(SoundType.f_56742_).m_60913_(3.5f, 17.5f).m_60999_().m_60955_()
				.m_278166_(PushReaction.IGNORE).m_60924_((bs, br, bp) -> false));
		// The default state faces north; placement replaces this through the context.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Each placed block gets its own block entity at the same position and state.
		return new CompactorBlockEntity(pos, state);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Contents drop only when the block itself is replaced, and before super removes the
		// block entity.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof CompactorBlockEntity be) {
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
		// The signal comes from the block entity only when it is a
		// SempliceBlockEntityCon_Inventario_Tick; a missing or other block entity falls back to
		// the superclass value.
		BlockEntity blockEntity = level.m_7702_(blockPos);
		if (blockEntity instanceof SempliceBlockEntityCon_Inventario_Tick) {
			return ((SempliceBlockEntityCon_Inventario_Tick) blockEntity).getAnalogOutputSignal();
		} else {
			return super.m_6782_(blockState, level, blockPos);
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A full cube in sixteenths of a block, the same shape for every state and facing.
		return Block.m_49796_(0, 0, 0, 16, 16, 16);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The screen opens only on the side where f_46443_ is false, and the ServerPlayer cast
		// inside that branch depends on that.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof CompactorBlockEntity be) {
				NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
			} else {
				// A missing or foreign block entity at this position throws instead of quietly
				// doing nothing.
				throw new IllegalStateException("Il Proveider container manca!");
			}
		}
		// The result depends only on f_46443_, not on whether a screen was opened.
		return InteractionResult.m_19078_(world.f_46443_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// The superclass constructor builds the state definition through this method, so FACING
		// already exists when the constructor sets it in the default state; without it that call
		// would fail.
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Faces opposite the player's horizontal look, so its front points back at the placer.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation changes only FACING, mapping the stored direction through the given rotation.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// The mirror is turned into the rotation it implies for the current facing, and that
		// rotation is applied to the whole state.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
		// The ticker depends only on the level, not on the block entity type passed in, so every
		// type gets the same helper.
		return TickableBlockEntity.getTickerHelper(level);
	}
}
