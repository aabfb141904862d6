/*
 * Runs a one-input, one-output compacting machine. Each Tick looks up a CompactorRecipe against a
 * copy of the slots and advances progressoCrafting while the result fits the output slot. When
 * progress reaches the recipe's compressing time, it removes the recipe's input count and adds the
 * result to the output. The data object shares both progress fields with the CompactorGUIMenu that
 * m_7208_ builds. Only progresso_crafting goes into the tag; hasRecipe sets maxProgressoCrafting
 * again before every comparison.
 */
package nimble.block.entity;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import nimble.block.CompactorBlock;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.recipe.CompactorRecipe;
import nimble.world.CompactorGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class CompactorBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider
{
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 1;
    private static final int TICK_AL_RESET = 2000; // Ricarichiamo il Tick a 0 una volta raggiunti i 2000 Tick
    /**
     * Goes up by one on each Tick once f_58857_ is set, even when f_46443_ is true, and drops to 0
     * after passing TICK_AL_RESET, so it stays within 0 to 2000.
     */
    private int TICK_ATTUALI = 0; // Tick al momento in cui viene controllato il codice del modulo

    private int progressoCrafting = 0;
    /**
     * Not loaded from the tag: hasRecipe copies getCompressingTime into it, so it is right again
     * on the first Tick that finds a recipe.
     */
    private int maxProgressoCrafting = 0;

    protected final ContainerData data;

    public CompactorBlockEntity (BlockPos pos, BlockState state)
    {
        super(GeppettoUtilitiesBlockEntities.COMPACTOR.get(), pos, state, 2);
        this.setSlotIndexForAnalogOutputSignal(new int[] {INPUT_SLOT, OUTPUT_SLOT});
        this.data = new ContainerData() { // 0 è progresso selezionato, 1 è il progresso massimo
            @Override
            public int m_6413_(int index)
            {
                // Indices other than 0 and 1 read as 0, and m_8050_ ignores writes to them.
                return switch (index){
                    case 0 -> CompactorBlockEntity.this.progressoCrafting;
                    case 1 -> CompactorBlockEntity.this.maxProgressoCrafting;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index)
                {
                    case 0 -> CompactorBlockEntity.this.progressoCrafting = value;
                    case 1 -> CompactorBlockEntity.this.maxProgressoCrafting = value;
                }
            }

            @Override
            public int m_6499_()
            {
                return 2;
            }
        };
    }

    @Override
    public @Nullable AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new CompactorGUIMenu(id, inventory, this, this.data);
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("gui.compactor.title");
    }

    @Override
    public void m_142466_ (CompoundTag nbt)
    {
        super.m_142466_(nbt);
        // Only the progress is restored; maxProgressoCrafting keeps its value until hasRecipe next
        // sets it.
        this.progressoCrafting = nbt.m_128451_("progresso_crafting");
    }

    @Override
    protected void m_183515_ (CompoundTag tag)
    {
        super.m_183515_(tag);
        tag.m_128405_("progresso_crafting", this.progressoCrafting);
    }

    @Override
    public void m_6596_()
    {
        super.m_6596_();
    }

    /**
     * Returns NORTH when f_58857_ is null or the block state at f_58858_ has no FACING property.
     */
    public Direction getFACING() {
        if(this.f_58857_ != null)
        {
            BlockState blockState = this.f_58857_.m_8055_(this.f_58858_);
            if(blockState.m_61138_(CompactorBlock.FACING))
                return blockState.m_61143_(CompactorBlock.FACING);
        }
        return Direction.NORTH;
    }

    @Override
    public void Tick()
    {
        if (f_58857_ == null)
            return;

        TICK_ATTUALI++;
        if(TICK_ATTUALI > TICK_AL_RESET)
            TICK_ATTUALI = 0;

        if(f_58857_.f_46443_)
            return;

        // Progress rises before the finish check. With a compressing time of 3, the first two
        // ticks leave 1 and 2, and the third reaches 3, then crafts and resets. A time of 0 crafts
        // on the first tick. With no recipe, or no room in the output, progress falls back to 0
        // and partial work is lost.
        if(hasRecipe())
        {
            aumentaProgressoCrafting();
            m_155232_(f_58857_, this.f_58858_, this.m_58900_());

            if(hasProgressFinished())
            {
                craftItem();
                resetProgress();
            }
        }
        else
            resetProgress();
    }

    @Override
    public void InventarioContentsChange(int slot)
    {
        // The slot index is ignored; the current state is passed as both old and new, with flag 3.
        if (!this.f_58857_.f_46443_)
            this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
    }

    public ItemStack getItemInInput() {return this.inventarioBlocco.getStackInSlot(INPUT_SLOT);}
    public ItemStack getItemInOutput() {return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT);}

    private void resetProgress()
    {
        this.progressoCrafting = 0;
    }
    private boolean hasProgressFinished()
    {
        return this.progressoCrafting >= this.maxProgressoCrafting;
    }

    private void aumentaProgressoCrafting()
    {
        this.progressoCrafting++;
    }
    private void craftItem()
    {
        Optional<CompactorRecipe> recipe = getCurrentRecipe();
        // The unchecked get relies on hasRecipe having found a recipe on the same tick.
        ItemStack result =  recipe.get().m_8043_(null);

        this.inventarioBlocco.extractItem(INPUT_SLOT, recipe.get().getInput_count(), false);

        // Replaces the output with a new stack of the result item holding both counts, so 10 in
        // the slot plus a result of 4 gives 14. This is only reached after hasRecipe checked the
        // item and the room.
        this.inventarioBlocco.setStackInSlot(OUTPUT_SLOT, new ItemStack(result.m_41720_(),
                this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + result.m_41613_()));
    }

    private boolean hasRecipe()
    {
        Optional<CompactorRecipe> recipe = getCurrentRecipe();
        if (recipe.isEmpty())
            return false;

        ItemStack result =  recipe.get().m_8043_(this.m_58904_().m_9598_());
        maxProgressoCrafting = recipe.get().getCompressingTime();

        return canInsertAmountIntoOutputSlot(result.m_41613_()) && canInsertItemIntoOutputSlot(result.m_41720_());
    }

    private boolean canInsertItemIntoOutputSlot(Item item)
    {
        return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41619_()
                || this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_150930_(item);
    }
    private boolean canInsertAmountIntoOutputSlot(int count)
    {
        // The limit is m_41741_ of the stack already in the output slot. With 60 there and a limit
        // of 64, a result of 4 fits and a result of 5 is refused.
        return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41613_() + count
                <= this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT).m_41741_();
    }

    private Optional<CompactorRecipe> getCurrentRecipe()
    {
        // Copies every slot, the output included, into a new SimpleContainer for the recipe lookup
        // to match.
        SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());

        for (int i = 0; i < this.inventarioBlocco.getSlots(); i++)
            inventory.m_6836_(i, this.inventarioBlocco.getStackInSlot(i));

        return this.f_58857_.m_7465_().m_44015_(CompactorRecipe.Type.INSTANCE, inventory, this.f_58857_);
    }

    @Override
    public boolean m_7155_(int index, ItemStack itemStack, @Nullable Direction direction)
    {
        // The input slot refuses only DOWN of the six directions, so items cannot enter from
        // below. Any other slot and item falls through to m_7013_.
        if (index == OUTPUT_SLOT)
            return false;
        else if ((index == INPUT_SLOT) && (!direction.equals(Direction.EAST) && !direction.equals(Direction.SOUTH) && !direction.equals(Direction.NORTH) && !direction.equals(Direction.WEST) && !direction.equals(Direction.UP)))
            return false;
        else
            return m_7013_(index, itemStack);
    }

    @Override
    public boolean m_7157_(int index, ItemStack itemStack, Direction direction)
    {
        // Only the output slot can be extracted, from any side.
        if (index == OUTPUT_SLOT)
            return true;
        else
            return false;
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {return ClientboundBlockEntityDataPacket.m_195640_(this);}
    @Override
    public CompoundTag m_5995_() {return this.m_187482_();}
}
