/*
 * Defines a block that faces one horizontal way and carries a lit flag, backed by a
 * KettleBlockEntity that holds its inventory and menu. State is set up in order: m_7926_ registers
 * FACING and LIT, then the constructor sets the defaults. Placement, rotation and mirroring then
 * rewrite FACING. Using the block opens the entity's menu on the server, and a removal that
 * changes the block calls drops(). The analog value and the ticker come from the entity or from
 * TickableBlockEntity.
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
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.KettleBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class KettleBlock extends Block implements EntityBlock {

	/**
	 * This reuses the shared horizontal direction property, so FACING takes only the four
	 * horizontal directions.
	 */
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

	public KettleBlock() {
		// The per-state function gives 15 while LIT is true and 0 otherwise, and the strength
		// values are 3.5 and 17.5.
		super(BlockBehaviour.Properties
				.m_284310_().m_60953_(state -> state.m_61143_(LIT) ? 15 : 0).m_284180_(MapColor.f_283818_).m_60918_(SoundType.f_56742_).m_60913_(3.5f, 17.5f).m_60999_().m_60955_()
				.m_278166_(PushReaction.IGNORE).m_60924_((bs, br, bp) -> false));
		// The default state faces north and is unlit, and both properties must already be
		// registered by m_7926_ for these calls to succeed.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new KettleBlockEntity(pos, state);
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// Zero here, while the dryer and the manger return 15.
		return 0;
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Returns null when the entity is missing or does not implement MenuProvider.
		return tileEntity instanceof MenuProvider ? (MenuProvider) tileEntity : null;
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change of block drops the contents, so toggling LIT or turning FACING keeps the
		// inventory in place.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof KettleBlockEntity be){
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
			// Falls back to the inherited value when the entity is not of this base type.
			return ((SempliceBlockEntityCon_Inventario_Tick) blockEntity).getAnalogOutputSignal();
		} else {
			return super.m_6782_(blockState, level, blockPos);
		}
	}

	// base plus four walls
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// For example, the base fills the bottom 7 pixels, and above it walls one pixel thick rise
		// from 7 to 16, set one pixel in from each edge, which leaves an open 12×12 interior from
		// 2 to 14 on x and z.
		return Shapes.m_83124_(Block.m_49796_(0, 0, 0, 16, 7, 16), Block.m_49796_(1, 7, 1, 15, 16, 2), Block.m_49796_(14, 7, 1, 15, 16, 15), Block.m_49796_(1, 7, 1, 2, 16, 15),
				Block.m_49796_(1, 7, 14, 15, 16, 15));
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
		// The menu opens only when the flag is false, which is where the ServerPlayer cast holds.
		if (!world.f_46443_) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof KettleBlockEntity be) {				
				NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
			} else {
				throw new IllegalStateException("Il Proveider container manca!");
			}
		}
		return InteractionResult.m_19078_(world.f_46443_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		// Registering both properties here lets the constructor, placement, rotation and mirroring
		// set them.
		builder.m_61104_(new Property[] { FACING, LIT });
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Facing is taken from the context's horizontal direction through m_122424_, and LIT is
		// forced to false so a newly placed kettle always starts unlit.
		return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(LIT, false);
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation maps only the stored direction and leaves LIT unchanged.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring becomes a rotation worked out from the current facing and applied to the whole
		// state, so it goes through the rotation override above.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
		// As in the dryer, the ticker depends only on the level.
		return TickableBlockEntity.getTickerHelper(level);
	}
}
