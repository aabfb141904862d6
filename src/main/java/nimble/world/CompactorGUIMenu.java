/*
 * Builds the compactor's container menu, laying two slots over the block entity's inventory at
 * indices 0 and 1 and handing them, the block and the menu type to the shared superclass. It also
 * turns the first two synced data values into a progress-arrow width for the screen.
 */
package nimble.world;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.block.entity.CompactorBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class CompactorGUIMenu extends SempliceAbstractContainerMenu
{
    /**
     * Builds the menu from a network buffer: reads a block position, takes the block entity at
     * that position in the player's level and starts a fresh four-value data container. That block
     * entity must be a CompactorBlockEntity, or the cast in the other constructor fails.
     */
    public CompactorGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), new SimpleContainerData(4));
    }
    public CompactorGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(containerId, inv, blockEntity, data, true, true,
                ((CompactorBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 44, 35, true)
                        .addSlot(1, 115, 35, false)
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.COMPACTOR.get(),
                data.m_6499_(),new Vector2i(0,-15), GeppettoUtilitiesMenus.COMPACTOR_GUI.get());
    }
    public boolean isCrafting() {
        return containerData.m_6413_(0) > 0;
    }

    /**
     * Integer math scales progress to the 23-pixel arrow and drops the remainder, so progress 10
     * of 40 gives 10 * 23 / 40 = 5. A zero maximum or zero progress returns 0, which also keeps
     * the division from running with a zero divisor.
     */
    public int getScaledProgress() {
        int progress = this.containerData.m_6413_(0);
        int maxProgress = this.containerData.m_6413_(1);  // Max Progress
        int progressArrowSize = 23; // This is the size in pixels of your arrow

        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    /**
     * Marks the block entity as changed so the moved items are saved with it, then returns true
     * whatever the slot.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player) {
        ((CompactorBlockEntity)blockEntity).m_6596_();
        return true;
    }
}
