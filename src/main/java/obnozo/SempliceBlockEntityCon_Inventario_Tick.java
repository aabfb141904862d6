/*
 * Block entity that owns an ItemStackHandler inventory, saves it under the "inventory" tag,
 * exposes it through the WorldlyContainer methods, and forwards tick() to the abstract Tick. For
 * multiblocks, a primary instance holds the inventory, while a secondary built by the second
 * constructor only keeps an offset to the primary. Most methods on a secondary add that offset to
 * its own position with Operazioni.SommaBlockPos, look up the block entity there, and act on it.
 * They fall back to an empty result, zero or no action when the level is null or the type does not
 * match. Each handler change calls m_6596_ and then InventarioContentsChange.
 */
package obnozo;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SempliceBlockEntityCon_Inventario_Tick extends BlockEntity implements WorldlyContainer, TickableBlockEntity
{

    /**
     * Never assigned, so the item capability stays empty and automation goes through the
     * WorldlyContainer methods below.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    /**
     * Null on secondary instances, which reach the primary's handler through getInventory.
     */
    public ItemStackHandler inventarioBlocco;
    /**
     * Slot indices averaged by getAnalogOutputSignal; null makes the signal 0. Only the primary's
     * array is read.
     */
    public int[] SlotIndexForAnalogOutputSignal = null;

    //SOLO PER I BLOCCHI CHE FANNO PARTE DI UN MULTI BLOCCO.
    //La TILE ENTITY sarà impostata su uno dei tanti blocchi
    //Tutti gli altri blocchi avranno solo l'offset verso il blocco primario
    public boolean BloccoSecondario = false;
    /**
     * Added to this block's position to find the primary; used only when BloccoSecondario is true.
     */
    public BlockPos offsetBloccoSecondario = BlockPos.f_121853_;

    public abstract void Tick();
    /**
     * Receives the index of each changed slot in inventarioBlocco, after m_6596_ has run.
     */
    public abstract void InventarioContentsChange(int slot);
    /**
     * Primary constructor: the handler subclass routes each content change first to m_6596_ and
     * then to InventarioContentsChange.
     */
    public SempliceBlockEntityCon_Inventario_Tick(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state, int nSlotInventario){
        super(blockEntityType, pos, state);
        inventarioBlocco = new ItemStackHandler(nSlotInventario)
        {
            @Override
            protected void onContentsChanged(int slot)
            {
                SempliceBlockEntityCon_Inventario_Tick.this.m_6596_();
                InventarioContentsChange(slot);
            }
        };
    }


    /**
     * Secondary constructor: no inventory is created. The forwarding methods work only if the
     * offset leads from this position to the primary.
     */
    public SempliceBlockEntityCon_Inventario_Tick(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state, BlockPos offsetBloccoSecondario)
    {
        super(blockEntityType, pos, state);
        BloccoSecondario=true;
        this.offsetBloccoSecondario = offsetBloccoSecondario;
        inventarioBlocco = null;
    }

    /**
     * Secondaries skip Tick, so a multiblock runs its logic once, on the primary.
     */
    @Override
    public void tick()
    {
        if(!BloccoSecondario)
            this.Tick();
    }

    /**
     * Secondaries return before super, so they read nothing, matching m_183515_, which writes
     * nothing for them. Both methods must use the same "inventory" key.
     */
    @Override
    public void m_142466_(CompoundTag tag)
    {
        if(BloccoSecondario) return;
        super.m_142466_(tag);
        inventarioBlocco.deserializeNBT(tag.m_128469_("inventory"));
    }

    @Override
    protected void m_183515_(CompoundTag tag)
    {
        if(BloccoSecondario) return;
        super.m_183515_(tag);
        tag.m_128365_("inventory", inventarioBlocco.serializeNBT());
    }

    @Override
    public void invalidateCaps()
    {

        super.invalidateCaps();
    }

    /**
     * For a secondary this returns the primary's handler, or null when the level is missing or the
     * block entity at the offset is of another type.
     */
    public ItemStackHandler getInventory()
    {
        if(BloccoSecondario){
            if(this.f_58857_ != null&&  this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(),offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit){
                return sbeit.inventarioBlocco;}
            return null;
        }
        return inventarioBlocco;
    }

    /**
     * A secondary returns the primary's lazyItemHandler, which holds the same empty value, so the
     * item handler capability is empty in every case. Other capabilities go to super.
     */
    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap)
    {
        if (cap == ForgeCapabilities.ITEM_HANDLER)
        {
            if(BloccoSecondario){
                if(this.f_58857_ != null&&  this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(),offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit){
                    return sbeit.lazyItemHandler.cast();
                }
                return LazyOptional.empty();
            }
            return lazyItemHandler.cast();
        }

        return super.getCapability(cap);
    }

    /**
     * Copies each slot's stack into a SimpleContainer of the same size for Containers.m_19002_ at
     * this position. Secondaries return early, so the contents spill only once, from the primary.
     */
    public void drops() {
        if(BloccoSecondario)return;
        SimpleContainer inventory = new SimpleContainer(inventarioBlocco.getSlots());
        for (int x = 0; x < inventarioBlocco.getSlots(); x++) {
            inventory.m_6836_(x, inventarioBlocco.getStackInSlot(x));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }


    /**
     * Every slot index is offered on every side; a 4-slot handler gives [0, 1, 2, 3]. A secondary
     * whose primary cannot be found gives an empty array.
     */
    @Override
    public int[] m_7071_(Direction side) {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                return IntStream.range(0,sbeit.inventarioBlocco.getSlots()).toArray();      return new int[0];
        }
        return IntStream.range(0, inventarioBlocco.getSlots()).toArray();
    }

    /**
     * The side is ignored; acceptance is whatever m_7013_ decides for the slot.
     */
    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        return m_7013_(index, stack);
    }

    /**
     * Extraction is allowed for every slot, stack and side.
     */
    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public int m_6643_() {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                return sbeit.inventarioBlocco.getSlots();  return 0;
        }
        return inventarioBlocco.getSlots();
    }

    /**
     * True only when m_41619_ holds for every slot. A secondary whose primary is not found skips
     * both loops and also returns true.
     */
    @Override
    public boolean m_7983_() {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                for (int x = 0; x < sbeit.inventarioBlocco.getSlots(); x++)
                    if (!sbeit.inventarioBlocco.getStackInSlot(x).m_41619_())
                        return false;
        }else for (int x = 0; x < inventarioBlocco.getSlots(); x++)
            if (!inventarioBlocco.getStackInSlot(x).m_41619_())
                return false;

        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                return sbeit.inventarioBlocco.getStackInSlot(slot);
            return ItemStack.f_41583_;
        }

        return inventarioBlocco.getStackInSlot(slot);
    }

    /**
     * extractItem with simulate false removes up to count items and runs the handler's
     * onContentsChanged. That in turn fires m_6596_ and InventarioContentsChange on the owning
     * instance.
     */
    @Override
    public ItemStack m_7407_(int slot, int count) {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
            {
                ItemStack stackInSlot = sbeit.inventarioBlocco.getStackInSlot(slot);
                if (stackInSlot.m_41619_())
                    return ItemStack.f_41583_;
                return sbeit.inventarioBlocco.extractItem(slot, count, false);
            }
            return ItemStack.f_41583_;
        }
        ItemStack stackInSlot = inventarioBlocco.getStackInSlot(slot);
        if (stackInSlot.m_41619_())
            return ItemStack.f_41583_;
        return inventarioBlocco.extractItem(slot, count, false);

    }

    /**
     * Returns the whole stack and puts f_41583_ in its place through setStackInSlot, which also
     * runs onContentsChanged.
     */
    @Override
    public ItemStack m_8016_(int slot) {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
            {
                ItemStack stack = sbeit.inventarioBlocco.getStackInSlot(slot);
                if (stack.m_41619_())
                    return ItemStack.f_41583_;
                sbeit.inventarioBlocco.setStackInSlot(slot, ItemStack.f_41583_);
                return stack;
            }

            return ItemStack.f_41583_;

        }
        ItemStack stack = inventarioBlocco.getStackInSlot(slot);
        if (stack.m_41619_())
            return ItemStack.f_41583_;
        inventarioBlocco.setStackInSlot(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * The stack is stored first, then its count is limited to m_6893_, which on a secondary is the
     * primary's value. If the primary is missing, nothing happens.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {

        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
            {
                sbeit.inventarioBlocco.setStackInSlot(slot, stack);
                if (!stack.m_41619_() && stack.m_41613_() > sbeit.m_6893_())
                    stack.m_41764_(sbeit.m_6893_());
                sbeit.m_6596_();
            }
            return;
        }

        inventarioBlocco.setStackInSlot(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_())
            stack.m_41764_(m_6893_());
        m_6596_();
    }

    /**
     * Measured from this block's own position, not the primary's; the 0.5 added on each axis aims
     * at the block centre.
     */
    @Override
    public boolean m_6542_(Player player) {
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64;
    }

    /**
     * Slots are set one at a time, so onContentsChanged runs once per slot.
     */
    @Override
    public void m_6211_() {
        if(BloccoSecondario)
        {
            if (this.f_58857_ != null && this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(), offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                for (int i = 0; i < sbeit.inventarioBlocco.getSlots(); i++)
                    sbeit.inventarioBlocco.setStackInSlot(i, ItemStack.f_41583_);
            return;

        }
        for (int i = 0; i < inventarioBlocco.getSlots(); i++)
            inventarioBlocco.setStackInSlot(i, ItemStack.f_41583_);
    }
    /**
     * Averages m_41613_ / m_41741_ over the listed slots, scales the result to 15 and truncates; a
     * secondary uses the primary's array and handler. With two slots at ratios 0.5 and 0, 0.25 ×
     * 15 = 3.75 gives 3. Content that would truncate to 0 returns 1 instead. An empty array gives
     * 0 / 0, a NaN that casts to 0, and quantitaCheHa is 0, so the result is 0.
     */
    public  int getAnalogOutputSignal()
    {
        if(BloccoSecondario){
            if(this.f_58857_ != null&&  this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(),offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit){

                if (sbeit.SlotIndexForAnalogOutputSignal != null)
                {
                    float quantitaMassima = 0;
                    float quantitaCheHa = 0;
                    for (int xSlot : sbeit.SlotIndexForAnalogOutputSignal)
                    {
                        quantitaMassima++;
                        quantitaCheHa += (float) sbeit.inventarioBlocco.getStackInSlot(xSlot).m_41613_() / sbeit.inventarioBlocco.getStackInSlot(xSlot).m_41741_();
                    }
                    int segnale = (int) ((quantitaCheHa / quantitaMassima) * 15.0F);
                    if (segnale == 0 && quantitaCheHa > 0)
                        return 1;
                    return segnale;
                }
            }    return 0;

        }else if (SlotIndexForAnalogOutputSignal != null)
        {
            float quantitaMassima = 0;
            float quantitaCheHa = 0;
            for (int xSlot : SlotIndexForAnalogOutputSignal)
            {
                quantitaMassima++;
                quantitaCheHa += (float) inventarioBlocco.getStackInSlot(xSlot).m_41613_() / inventarioBlocco.getStackInSlot(xSlot).m_41741_();

            }
            int segnale = (int) ((quantitaCheHa / quantitaMassima) * 15.0F); if (segnale == 0 && quantitaCheHa > 0) return 1; return segnale;




        }
        return 0;
    }

    /**
     * On a secondary the array is stored on the primary, where getAnalogOutputSignal reads it;
     * nothing is stored if the primary is missing. The array is kept by reference.
     */
    public void setSlotIndexForAnalogOutputSignal(int[] slots){
        if(BloccoSecondario)
        {
            if(this.f_58857_ != null&&  this.f_58857_.m_7702_(Operazioni.SommaBlockPos(m_58899_(),offsetBloccoSecondario)) instanceof SempliceBlockEntityCon_Inventario_Tick sbeit)
                sbeit.SlotIndexForAnalogOutputSignal = slots;

        }else {SlotIndexForAnalogOutputSignal = slots; }
    }


}
