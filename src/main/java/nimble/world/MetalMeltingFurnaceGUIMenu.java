/*
 * Builds the metal melting furnace's container menu over six inventory slots. Slot 0 is restricted
 * to one item, slots 1 to 3 are plain, and slots 4 and 5 are take-only outputs that report each
 * take to the block entity. The getters mix two sources: synced data values for fuel, progress and
 * the last change, and fields and constants read straight from the block entity for the internal
 * item map, the output item and the maxima. Quick moves out of slots 40 and 41 go to the block
 * entity instead of the default path.
 */
package nimble.world;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import nimble.block.entity.MetalMeltingFurnaceBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class MetalMeltingFurnaceGUIMenu extends SempliceAbstractContainerMenu
{
    /**
     * Reads a block position from the buffer and uses the block entity at that spot with a fresh
     * five-value data container. Indices 0 to 4 are read below; index 4 is the one getUltimoCambio
     * returns.
     */
    public MetalMeltingFurnaceGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), new SimpleContainerData(5));
    }

    public MetalMeltingFurnaceGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(containerId, inv, blockEntity, data, true, true,
                ((MetalMeltingFurnaceBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 47, 33, true, Items.f_42448_)
                        .addSlot(1, 26, 53, true)
                        .addSlot(2, 47, 53, true)
                        .addSlot(3, 68, 53, true)
                        .addSlot(new SlotItemHandler(((MetalMeltingFurnaceBlockEntity)blockEntity).getInventory(), 4, 111, 57)
                        {
                            // Refuses all insertion, so output slot 4 can only be taken from.
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                return false;
                            }
                            // After the default take, the stack just taken is handed to
                            // presoOutput on the block entity.
                            @Override
                            public void m_142406_(Player player, ItemStack stack) {
                                super.m_142406_(player, stack);
                                ((MetalMeltingFurnaceBlockEntity)blockEntity).presoOutput(stack);
                            }
                        })
                        .addSlot(new SlotItemHandler(((MetalMeltingFurnaceBlockEntity)blockEntity).getInventory(), 5, 143, 57)
                        {
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                return false;
                            }
                            // Slot 5 repeats slot 4's rules: nothing can be placed, and each take
                            // is passed to presoOutput after the default handling.
                            @Override
                            public void m_142406_(Player player, ItemStack stack)
                            {
                                super.m_142406_(player, stack);
                                ((MetalMeltingFurnaceBlockEntity)blockEntity).presoOutput(stack);
                            }
                        })
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.METAL_MELTING_FURNACE.get(),
                data.m_6499_(), new Vector2i(0,-15), GeppettoUtilitiesMenus.METAL_MELTING_FURNACE_GUI.get());
    }

    /**
     * Reads the same data index 0 that getScaledFuel reads, so the furnace counts as crafting
     * whenever that value is positive.
     */
    public boolean isCrafting()
    {
        return containerData.m_6413_(0) > 0;
    }

    /**
     * Returns a fraction rather than pixels: the value at the given index is divided by the block
     * entity's TEMPO_MELTING constant. If that constant were 200, a value of 50 would give 0.25.
     * Zero progress or a zero constant gives 0.
     */
    public float getScaledProgress(int dataIndex)
    {
        int progress = this.containerData.m_6413_(dataIndex);
        MetalMeltingFurnaceBlockEntity blockEntity = (MetalMeltingFurnaceBlockEntity)this.blockEntity;
        float maxProgress = MetalMeltingFurnaceBlockEntity.TEMPO_MELTING;
        return maxProgress != 0 && progress != 0 ? progress / maxProgress : 0;
    }
    /**
     * The maximum is the MAX_UTILIZZI constant, not a synced value. Fuel 3 with a maximum of 8
     * gives ceil(13 * 0.375) = ceil(4.875) = 5 pixels.
     */
    public int getScaledFuel()
    {
        int fuel = this.containerData.m_6413_(0);
        MetalMeltingFurnaceBlockEntity blockEntity = (MetalMeltingFurnaceBlockEntity)this.blockEntity;
        int maxFuel = MetalMeltingFurnaceBlockEntity.MAX_UTILIZZI;
        int fuelFireHeight = 13;
        return maxFuel != 0 && fuel != 0 ?(int)Math.ceil(fuelFireHeight * ((float)fuel / (float)maxFuel)) : 0;
    }

    /**
     * Returns the block entity's own map field, so changes made through the result reach the block
     * entity directly.
     */
    public Map<Item,Integer> getInventarioInterno()
    { return ((MetalMeltingFurnaceBlockEntity)blockEntity).InventarioInterno;    }

    public Item getItemOutput() { return ((MetalMeltingFurnaceBlockEntity)blockEntity).ItemOutput; }
    public int getUltimoCambio() { return containerData.m_6413_(4); }

    /**
     * The block entity is marked as changed before the slot check, so this happens on every quick
     * move.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player)
    {
        ((MetalMeltingFurnaceBlockEntity)blockEntity).m_6596_();
        // Only for slots 40 and 41 is the stack passed to presoQuickOutput together with the
        // player, and false returned; every other slot returns true.
        if(slot == 41||slot == 40)
        {
            // output slots are handled by the block entity itself
            ((MetalMeltingFurnaceBlockEntity)blockEntity).presoQuickOutput(stack,player);
            return false;
        }
        return true;
    }
}
