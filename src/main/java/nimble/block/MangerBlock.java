/*
 * Defines a block ten pixels tall with a FILLING_LEVEL from 0 to 3, backed by a MangerBlockEntity
 * that holds its inventory and menu. Both the constructor and placement set the level to 0. Using
 * the block opens the entity's menu on the server, and a change of block spills the contents
 * through drops(). The analog value and the ticker defer to the entity or to TickableBlockEntity.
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.MangerBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class MangerBlock extends Block implements EntityBlock {

	/**
	 * Four values from 0 through 3, and setting any value outside that range on a state fails.
	 */
	public static final IntegerProperty FILLING_LEVEL = IntegerProperty.m_61631_("filling_level", 0, 3);

	public MangerBlock() {
		// Same strength and sound as the dryer, but with PushReaction.BLOCK instead of IGNORE.
		super(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283748_).m_60918_(SoundType.f_56736_).m_60913_(2, 3).m_60955_().m_278166_(PushReaction.BLOCK).m_60924_((bs, br, bp) -> false));
		// The default state starts empty at level 0, which relies on the registration in m_7926_.
		m_49959_(this.f_49792_.m_61090_().m_61124_(FILLING_LEVEL, 0));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new MangerBlockEntity(pos, state);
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
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Returns null when the entity is missing or is not a MenuProvider.
		return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Because blocks are compared, a change in FILLING_LEVEL keeps the same block and never
		// drops the inventory.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof MangerBlockEntity be) {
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
		if (blockEntity instanceof SempliceBlockEntityCon_Inventario_Tick) {
			// Any other entity, or none, uses the inherited value.
			return ((SempliceBlockEntityCon_Inventario_Tick) blockEntity).getAnalogOutputSignal();
		} else {
			return super.m_6782_(blockState, level, blockPos);
		}
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// A box 10 pixels tall over the full footprint, for every filling level.
		return m_49796_(0, 0, 0, 16, 10, 16);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The menu opens only when the flag is false, the side where the ServerPlayer cast holds.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof MangerBlockEntity be) {				
				NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
			} else {
				// A missing or foreign entity throws instead of quietly ignoring the use.
				throw new IllegalStateException("Il Proveider container manca!");
			}
		}
		return InteractionResult.m_19078_(world.f_46443_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Without this registration, the FILLING_LEVEL calls in the constructor and in placement
		// would fail.
		builder.m_61104_(new Property[] { FILLING_LEVEL });
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Placement always resets the level to 0, whatever the context holds.
		return super.m_5573_(context).m_61124_(FILLING_LEVEL, 0);
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
		// The ticker depends only on the level, just as in the other two blocks.
		return TickableBlockEntity.getTickerHelper(level);
	}
}
