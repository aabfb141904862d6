/*
 * Defines a single-block oven whose block entity holds the inventory, menu, comparator output and
 * tick logic. State carries FACING, LIT, which sets the light level, and PRESSING_STAGE, an
 * integer from 0 to 2. Right-clicking on the server opens the entity's screen and throws if the
 * entity is missing; replacing the block with another one drops its contents first.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.PressureOvenBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class PressureOvenBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    /**
     * PRESSING_STAGE allows the three values 0, 1 and 2, and starts at 0 both by default and on
     * placement.
     */
    public static final IntegerProperty PRESSING_STAGE = IntegerProperty.m_61631_("pressing_stage",0,2);

    public PressureOvenBlock() {
        // As with LIT elsewhere, the light function maps LIT to 15 or 0.
        super(Properties.m_284310_()
                .m_60953_(state -> state.m_61143_(LIT) ? 15 : 0)
                .m_284180_(MapColor.f_283818_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(25f, 800f)
                .m_60999_()
                .m_60955_()
                .m_278166_(PushReaction.IGNORE)
                .m_60924_((state, level, pos) -> false)
        );
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false)
                .m_61124_(PRESSING_STAGE, 0));
    }

    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every state gets an entity, so the lookups below read pos directly with no half
        // shifting.
        return new PressureOvenBlockEntity(pos, state);
    }



    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos,
                               Direction face) {
        return 0;
    }

    @Override
    public @Nullable MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        var tileEntity = worldIn.m_7702_(pos);
        if (tileEntity instanceof MenuProvider) {
            return (MenuProvider) tileEntity;
        } else {
            return null;
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when the block is replaced by a different block, not when LIT or
        // PRESSING_STAGE changes, and before the base removal can clear the entity.
        if (state.m_60734_() != newState.m_60734_()) {
            var blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof PressureOvenBlockEntity ovenBlockEntity) {
                ovenBlockEntity.drops();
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
        BlockEntity entity = level.m_7702_(blockPos);
        if (entity instanceof SempliceBlockEntityCon_Inventario_Tick containerBlockEntity) {
            return containerBlockEntity.getAnalogOutputSignal();
        }
        // Without a container entity, the result falls back to the base comparator value instead
        // of a fixed 0.
        return super.m_6782_(blockState,level,blockPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
                               CollisionContext context) {
        // A 16x15x16 body topped by two overlapping 1-high slabs, 6x8 (x 5..11, z 4..12) and 8x6
        // (x 4..12, z 5..11), whose union is an 8x8 square with its corners notched.
        return Shapes.m_83124_(m_49796_(0, 0, 0, 16, 15, 16),
                m_49796_(5, 15, 4, 11, 16, 12),
                m_49796_(4, 15, 5, 12, 16, 11));

    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        if (!world.f_46443_) {
            BlockEntity blockEntity = world.m_7702_(pos);
            if (blockEntity instanceof PressureOvenBlockEntity be) {
                // The cast to ServerPlayer holds because this runs server-side only; pos is sent
                // so the client menu can locate the entity.
                NetworkHooks.openScreen((ServerPlayer) entity, be, pos);
            } else {
                // A missing entity is treated as an error here and throws, rather than the click
                // being ignored.
                throw new IllegalStateException("Il Proveider container manca!");
            }
        }
        return InteractionResult.m_19078_(world.f_46443_);
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, LIT, PRESSING_STAGE);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        // A single block needs no space check, so placement only sets FACING opposite the placer
        // and resets LIT and PRESSING_STAGE.
        return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(LIT, false)
                .m_61124_(PRESSING_STAGE,0);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }


    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
        // Every state gets the shared ticker, since every state has an entity.
        return TickableBlockEntity.getTickerHelper(level);
    }
}
