/*
 * Defines a two-block-tall furnace in which only the LOWER half owns the block entity, ticker and
 * inventory; the UPPER half gives collision and forwards interaction. Placement first checks that
 * the cell above can be replaced, then m_6402_ writes the UPPER state there. Menu lookup,
 * comparator output, drops and right-clicks all resolve to the lower position, so clicking either
 * half reaches the same entity. Breaking either half also breaks its partner, and an UPPER half
 * with no LOWER furnace below fails m_7898_ and is swapped out in m_7417_.
 */
package nimble.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import nimble.block.entity.MetalMeltingFurnaceBlockEntity;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;
import obnozo.TickableBlockEntity;

public class MetalMeltingFurnaceBlock extends Block implements EntityBlock {

    /**
     * HALF marks which of the two stacked cells a state is; every lookup that needs the block
     * entity reads it and, for UPPER, shifts one block down.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public MetalMeltingFurnaceBlock() {
        // The light function reads LIT, so a lit furnace emits level 15 and an unlit one emits 0.
        super(Properties.m_284310_()
                .m_60953_(state -> state.m_61143_(LIT) ? 15 : 0)
                .m_284180_(MapColor.f_283818_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(4f, 18f)
                .m_60999_()
                .m_60955_()
                .m_278166_(PushReaction.IGNORE)
                .m_60924_((state, level, pos) -> false)
        );
        // Default is north-facing, unlit and LOWER; m_5573_ replaces FACING with a direction taken
        // from the placer.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    // Only the lower half carries the block entity
    @Override
    public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Returning null for UPPER means there is one entity per furnace, which is why the other
        // methods shift to pos below before reading it.
        return (!state.m_61143_(HALF).equals(DoubleBlockHalf.LOWER)) ? null : new MetalMeltingFurnaceBlockEntity(pos, state);
    }



    public RenderShape m_7514_(BlockState state) {
        // UPPER draws nothing, so only the LOWER cell renders a model for the pair.
        return state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? RenderShape.INVISIBLE : RenderShape.MODEL;
    }

    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos,
                               Direction face) {
        // Zero flammability keeps fire from treating this block as fuel.
        return 0;
    }

    @Override
    public @Nullable MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        // Either half yields the lower entity's menu; null results when that entity is missing or
        // is not a MenuProvider.
        var tileEntity = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? worldIn.m_7702_(pos) : worldIn.m_7702_(pos.m_7495_());
        if (tileEntity instanceof MenuProvider) {
            return (MenuProvider) tileEntity;
        } else {
            return null;
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when the block itself changes, not when just a property such as LIT
        // or FACING changes; without this check every state update would spill the inventory.
        if (state.m_60734_() != newState.m_60734_()) {
            var blockEntity = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? world.m_7702_(pos) : world.m_7702_(pos.m_7495_());
            if (blockEntity instanceof MetalMeltingFurnaceBlockEntity furnaceBlockEntity) {
                furnaceBlockEntity.drops();
            }
        }
        // Drops run before this call because the base removal can clear the block entity at pos.
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    @Override
    public boolean m_7278_(BlockState state) {
        // Turns on comparator reading, which m_6782_ answers from the lower entity.
        return true;
    }

    @Override
    public int m_6782_(BlockState blockState, Level level, BlockPos blockPos) {
        // An UPPER comparator reads the entity one block down; with no matching entity there the
        // signal is 0.
        BlockEntity entity = level.m_7702_(blockState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? blockPos : blockPos.m_7495_());
        if (entity instanceof SempliceBlockEntityCon_Inventario_Tick containerBlockEntity) {
            return containerBlockEntity.getAnalogOutputSignal();
        }
        return 0;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
                               CollisionContext context) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            // Lower cell: a full 16x14x16 body plus a 14x2x14 collar from 1 to 15, so the shape
            // reaches the top at y 16.
            return Shapes.m_83110_(m_49796_(0, 0, 0, 16, 14, 16),
                    m_49796_(1, 14, 1, 15, 16, 15));
        } else {
            // Upper cell: a 14x6x14 base, then four 2-thick walls from y 6 to 12 forming a ring
            // with outer edge 2..14 and an open 4..12 interior.
            return Shapes.m_83124_(m_49796_(1, 0, 1, 15, 6, 15),
                    m_49796_(12, 6, 2, 14, 12, 14),
                    m_49796_(2, 6, 12, 14, 12, 14),
                    m_49796_(2, 6, 2, 14, 12, 4),
                    m_49796_(2, 6, 2, 4, 12, 14));
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player entity, InteractionHand hand, BlockHitResult hit) {
        // Only the server opens the screen; the client falls straight to the final return with its
        // side flag.
        if (!world.f_46443_) {
            // Clicking the UPPER half uses pos below, so both halves open the same entity.
            var lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
            BlockEntity blockEntity = world.m_7702_(lowerPos);
            if (blockEntity instanceof MetalMeltingFurnaceBlockEntity) {
                // The cast holds because this branch runs server-side only; lowerPos is sent with
                // the screen so the client menu finds the entity at the lower position, not the
                // clicked one.
                NetworkHooks.openScreen((ServerPlayer) entity, (MetalMeltingFurnaceBlockEntity) blockEntity, lowerPos);
            } else {
                // The click is ignored whenever the lower position holds no furnace entity, for
                // example when only an orphaned upper half is left.
                return InteractionResult.PASS;
            }
        }
        return InteractionResult.m_19078_(world.f_46443_);
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Every property set in the constructor and in m_5573_ must be registered here, or setting
        // it fails.
        builder.m_61104_(FACING, LIT, HALF);
    }

    @Override
    public @Nullable BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        Level level = context.m_43725_();
        // Placement needs room for the upper half: y must be below the level limit minus one and
        // the cell above must be replaceable in this context. With a limit of 320, a click at y
        // 319 fails because the upper half would sit at 320; returning null cancels placement.
        if (blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(context)) {
            // FACING is the opposite of the placer's horizontal direction, so the front faces the
            // player.
            return super.m_5573_(context).m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(LIT, false)
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation and mirroring only change FACING; HALF and LIT are kept, so both halves
        // transform alike.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }


    @Override
    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
        // Only LOWER gets a ticker, matching the fact that only LOWER has an entity.
        return blockState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? TickableBlockEntity.getTickerHelper(level) : null;
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack itemStack) {
        // Copies the placed state, facing and LIT included, to the cell above as UPPER; m_5573_
        // has already confirmed that cell can be replaced.
        world.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        // Breaking one half destroys the other without drops, but only if that neighbour is still
        // this block, so an unrelated block above or below is never removed.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            BlockPos posabove = pos.m_7494_();
            if (world.m_8055_(posabove).m_60734_() == this) {
                world.m_46961_(posabove, false);
            }
        } else {
            BlockPos posbelow = pos.m_7495_();
            if (world.m_8055_(posbelow).m_60734_() == this) {
                world.m_46961_(posbelow, false);
            }
        }
        // The base handling still runs for the broken half itself.
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos pos, BlockPos facingPos) {
        // When a neighbour changes and this state can no longer stay, it becomes the default state
        // of Blocks.f_50016_; this is how an UPPER half goes away once its LOWER half is gone.
        return !state.m_60710_(world, pos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, facing, facingState, world, pos, facingPos);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // UPPER survives only on top of a LOWER state of this same block; LOWER follows the base
        // rule.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState belowState = world.m_8055_(pos.m_7495_());
            return belowState.m_60713_(this) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        } else {
            return super.m_7898_(state, world, pos);
        }
    }
}
