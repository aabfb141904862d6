/*
 * Builds the dryer's container menu over three inventory slots, indices 0 to 2, and hands them
 * with the block and menu type to the shared superclass. Data value 0 holds the current progress
 * and value 1 its maximum, and the screen reads both through isCrafting and getScaledProgress.
 */
package nimble.world;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.block.entity.DryerBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class DryerGUIMenu extends SempliceAbstractContainerMenu
{

    /**
     * Reads a block position from the buffer and uses the block entity at that spot in the
     * player's level. The fresh two-entry data container covers exactly the indices 0 and 1 that
     * the getters below read.
     */
    public DryerGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), new SimpleContainerData(2));
    }

    public DryerGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(containerId, inv, blockEntity, data, true, true,
                ((DryerBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 32, 35, true)
                        .addSlot(1, 90, 35, false)
                        .addSlot(2, 124, 35, false)
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.DRYER.get(),
                data.m_6499_(),new Vector2i(0,-15), GeppettoUtilitiesMenus.DRYER_GUI.get());
    }

    /**
     * Any positive progress counts as crafting; zero or a negative value does not.
     */
    public boolean isCrafting() {
        return containerData.m_6413_(0) > 0;
    }

    /**
     * Progress 30 of 60 gives 30 * 23 / 60 = 11, rounded down by integer division. The product is
     * taken before dividing, so it overflows once progress passes about 93 million.
     */
    public int getScaledProgress() {
        int progress = this.containerData.m_6413_(0);
        int maxProgress = this.containerData.m_6413_(1);  // Max Progress
        int progressArrowSize = 23; // This is the size in pixels of your arrow

        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }

    /**
     * Marks the block entity as changed on every quick move and never refuses one.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player) {
        ((DryerBlockEntity)blockEntity).m_6596_();
        return true;
    }
}
