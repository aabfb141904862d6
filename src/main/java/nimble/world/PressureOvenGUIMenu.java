/*
 * Builds the pressure oven's container menu over six inventory slots. Slot 0 is plain, slots 1 to
 * 4 each carry the same Items filter, and slot 5 is a take-only output that calls back into the
 * block entity. Indices 0 and 1 of four synced data values drive the progress arrow, and indices 2
 * and 3 drive the fuel flame.
 */
package nimble.world;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import nimble.block.entity.PressureOvenBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class PressureOvenGUIMenu extends SempliceAbstractContainerMenu
{
    /**
     * Reads a block position from the buffer and uses the block entity at that spot with a fresh
     * four-value data container. The block entity must be a PressureOvenBlockEntity for the casts
     * below to succeed.
     */
    public PressureOvenGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), new SimpleContainerData(4));
    }

    public PressureOvenGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data)
    {
        super(containerId, inv, blockEntity, data, true, true,
                ((PressureOvenBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 52, 17, true)
                        .addSlot(1, 25, 53, true, Items.f_42448_)
                        .addSlot(2, 43, 53, true, Items.f_42448_)
                        .addSlot(3, 61, 53, true, Items.f_42448_)
                        .addSlot(4, 79, 53, true, Items.f_42448_)
                        .addSlot(new SlotItemHandler(((PressureOvenBlockEntity)blockEntity).getInventory(), 5, 133, 35)
                        {
                            // Rejects every stack, so slot 5 can only be emptied from the menu.
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                return false;
                            }
                            // The superclass take runs first, then rilasciaExp runs on the block
                            // entity once per take.
                            @Override
                            public void m_142406_(Player player, ItemStack stack) {
                                super.m_142406_(player, stack);
                                ((PressureOvenBlockEntity)blockEntity).rilasciaExp();
                            }
                        })
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.PRESSURE_OVEN.get(),
                data.m_6499_(),new Vector2i(0,-15), GeppettoUtilitiesMenus.PRESSURE_OVEN_GUI.get());
    }

    /**
     * Positive progress at index 0 means crafting; zero or below does not.
     */
    public boolean isCrafting() {
        return containerData.m_6413_(0) > 0;
    }

    /**
     * Integer scaling to a 23-pixel arrow: progress 7 of 20 gives 7 * 23 / 20 = 161 / 20 = 8.
     */
    public int getScaledProgress() {
        int progress = this.containerData.m_6413_(0);
        int maxProgress = this.containerData.m_6413_(1);  // Max Progress
        int progressArrowSize = 23; // This is the size in pixels of your arrow

        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }
    /**
     * Float division with ceiling: fuel 1 of 100 gives ceil(0.13) = 1 pixel, so the flame never
     * drops to zero while fuel remains. A zero maximum returns 0.
     */
    public int getScaledFuel() {
        int fuel = this.containerData.m_6413_(2);
        int maxFuel = this.containerData.m_6413_(3);
        int fuelFireHeight = 13;

        return maxFuel != 0 && fuel != 0 ?(int)Math.ceil(fuelFireHeight * ((float)fuel / (float)maxFuel)) : 0;
    }

    /**
     * Marks the block entity as changed so the moved items are saved, and returns true for every
     * slot.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player)
    {
        ((PressureOvenBlockEntity)blockEntity).m_6596_();
        return true;
    }
}
