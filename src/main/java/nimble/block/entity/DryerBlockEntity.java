/*
 * Runs a drying machine with one input slot and two output slots. Each Tick looks up a DryerRecipe
 * against a copy of the slots and advances progressoCrafting while each result fits its own output
 * slot. When progress reaches a fixed 400, it removes one input item and adds result1 and result2
 * to their slots. Progress goes up by two per tick when the m_46861_ check on the position above
 * passes. The data object shares both progress fields with the DryerGUIMenu that m_7208_ builds.
 * Only progresso_crafting goes into the tag.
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

import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.recipe.DryerRecipe;
import nimble.world.DryerGUIMenu;

import org.jetbrains.annotations.Nullable;

import obnozo.SempliceBlockEntityCon_Inventario_Tick;

public class DryerBlockEntity extends SempliceBlockEntityCon_Inventario_Tick implements MenuProvider
{
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT1 = 1;
    private static final int OUTPUT_SLOT2 = 2;
    private static final int TICK_AL_RESET = 2000; // Ricarichiamo il Tick a 0 una volta raggiunti i 2000 Tick
    /**
     * Goes up by one on each Tick once f_58857_ is set, even when f_46443_ is true, and drops to 0
     * after passing TICK_AL_RESET.
     */
    private int TICK_ATTUALI = 0; // Tick al momento in cui viene controllato il codice del modulo

    private int progressoCrafting = 0;
    /**
     * Not loaded from the tag: hasRecipe sets it to 400 on every call.
     */
    private int maxProgressoCrafting = 0;

    protected final ContainerData data;

    public DryerBlockEntity (BlockPos pos, BlockState state)
    {
        super(GeppettoUtilitiesBlockEntities.DRYER.get(), pos, state, 3);
        // All three slots are listed, the input included.
        this.setSlotIndexForAnalogOutputSignal(new int[] {INPUT_SLOT, OUTPUT_SLOT1, OUTPUT_SLOT2});
        this.data = new ContainerData() { // 0 è progresso selezionato, 1 è il progresso massimo
            @Override
            public int m_6413_(int index)
            {
                // Indices other than 0 and 1 read as 0, and m_8050_ ignores writes to them.
                return switch (index){
                    case 0 -> DryerBlockEntity.this.progressoCrafting;
                    case 1 -> DryerBlockEntity.this.maxProgressoCrafting;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {
                switch (index)
                {
                    case 0 -> DryerBlockEntity.this.progressoCrafting = value;
                    case 1 -> DryerBlockEntity.this.maxProgressoCrafting = value;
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
        return new DryerGUIMenu(id, inventory, this, this.data);
    }

    @Override
    public Component m_5446_()
    {
        return Component.m_237115_("gui.dryer.title");
    }

    @Override
    public void m_142466_ (CompoundTag nbt)
    {
        super.m_142466_(nbt);
        // The maximum is not read here, because hasRecipe sets it before each comparison.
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

        // Progress rises before the finish check. Indoors, 400 ticks pass before a craft; when the
        // m_46861_ check passes, progress rises by 2 and reaches 400 after 200 ticks. With no
        // recipe, or either output blocked, progress falls back to 0.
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
    public ItemStack getItemInOutput1() {return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT1);}
    public ItemStack getItemInOutput2() {return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT2);}

    private void resetProgress()
    {
        this.progressoCrafting = 0;
    }
    private boolean hasProgressFinished()
    {
        // The +2 steps can pass the maximum, so the test uses >= rather than equality.
        return this.progressoCrafting >= this.maxProgressoCrafting;
    }

    // Sotto il cielo aperto il progresso avanza al doppio della velocità
    private void aumentaProgressoCrafting()
    {
        if(this.f_58857_.m_46861_(this.m_58899_().m_7494_()))
            this.progressoCrafting+=2;
        else
            this.progressoCrafting++;
    }
    private void craftItem()
    {
        // The unchecked get relies on hasRecipe having found a recipe on the same tick.
        Optional<DryerRecipe> recipe = getCurrentRecipe();
        ItemStack result1 =  recipe.get().getResult1Item(null);
        ItemStack result2 =  recipe.get().getResult2Item(null);

        // Always removes exactly one input item, whatever the recipe.
        this.inventarioBlocco.extractItem(INPUT_SLOT,  1, false);

        // Each output is rebuilt as a new stack of its result item holding both counts. For
        // example, 5 in slot 1 plus a result1 of 2 gives 7. hasRecipe already checked each slot's
        // item and room.
        this.inventarioBlocco.setStackInSlot(OUTPUT_SLOT1, new ItemStack(result1.m_41720_(),
                this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT1).m_41613_() + result1.m_41613_()));
        this.inventarioBlocco.setStackInSlot(OUTPUT_SLOT2, new ItemStack(result2.m_41720_(),
                this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT2).m_41613_() + result2.m_41613_()));
    }

    private boolean hasRecipe()
    {
        Optional<DryerRecipe> recipe = getCurrentRecipe();
        if (recipe.isEmpty())
            return false;

        ItemStack result1 = recipe.get().getResult1Item(null), result2 = recipe.get().getResult2Item(null);
        // Fixed for every dryer recipe, not taken from the recipe.
        maxProgressoCrafting = 400;

        // Each output slot is checked against its own result.
        return canInsertAmountIntoOutputSlot(result1.m_41613_(), result2.m_41613_()) && canInsertItemIntoOutputSlot(result1.m_41720_(), result2.m_41720_());
    }

    private boolean canInsertItemIntoOutputSlot(Item item1, Item item2)
    {
        ItemStack stack1 = this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT1);
        ItemStack stack2 = this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT2);

        // An empty slot accepts any result, and a filled one accepts only its own result item.
        // Both must accept, so one blocked output stops the whole craft.
        boolean slot1CanAccept = stack1.m_41619_() || stack1.m_150930_(item1);
        boolean slot2CanAccept = stack2.m_41619_() || stack2.m_150930_(item2);

        return slot1CanAccept && slot2CanAccept;
    }

    private boolean canInsertAmountIntoOutputSlot(int count1, int count2)
    {
        // Each slot's limit is the max stack size of what it already holds. Both must have room
        // for their result: slots at 63 and 10 with counts of 2 and 1 fail, because of the first slot.
        return this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT1).m_41613_() + count1
                <= this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT1).m_41741_()
                &&
                this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT2).m_41613_() + count2
                        <= this.inventarioBlocco.getStackInSlot(OUTPUT_SLOT2).m_41741_();
    }

    private Optional<DryerRecipe> getCurrentRecipe()
    {
        // Copies every slot, both outputs included, into a new SimpleContainer for the recipe
        // lookup to match.
        SimpleContainer inventory = new SimpleContainer(this.inventarioBlocco.getSlots());

        for (int i = 0; i < this.inventarioBlocco.getSlots(); i++)
            inventory.m_6836_(i, this.inventarioBlocco.getStackInSlot(i));

        return this.f_58857_.m_7465_().m_44015_(DryerRecipe.Type.INSTANCE, inventory, this.f_58857_);
    }

    @Override
    public boolean m_7155_(int index, ItemStack itemStack, @Nullable Direction direction)
    {
        // Neither output accepts inserted items. The input refuses only DOWN of the six
        // directions, so items cannot enter from below. Anything else falls through to m_7013_.
        if (index == OUTPUT_SLOT1 || index == OUTPUT_SLOT2)
            return false;
        else if ((index == INPUT_SLOT) && (!direction.equals(Direction.UP) && !direction.equals(Direction.EAST) && !direction.equals(Direction.SOUTH) && !direction.equals(Direction.NORTH) && !direction.equals(Direction.WEST)))
            return false;
        else
            return m_7013_(index, itemStack);
    }

    @Override
    public boolean m_7157_(int index, ItemStack itemStack, Direction direction)
    {
        // Only the two output slots can be extracted, from any side.
        if (index == OUTPUT_SLOT1 || index == OUTPUT_SLOT2)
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
