/*
 * Builds the manger's container menu: five slots in one row at inventory indices 0 to 4, 18 pixels
 * apart. No values are synced for it, and quick moves only mark the block entity as changed.
 */
package nimble.world;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import nimble.block.entity.MangerBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class MangerGUIMenu extends SempliceAbstractContainerMenu
{
    /**
     * Reads the block position from the buffer, takes the block entity at that spot and asks for
     * zero data values.
     */
    public MangerGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), 0);
    }

    /**
     * The data container gets nData entries, but the superclass is always given 0 as the count
     * rather than nData. The vertical offset of -31 differs from the -15 used by the other menus.
     */
    public MangerGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, int nData)
    {
        super(containerId, inv, blockEntity,new SimpleContainerData(nData), true, true,
                ((MangerBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 44, 37, true)
                        .addSlot(1, 62, 37, true)
                        .addSlot(2, 80, 37, true)
                        .addSlot(3, 98, 37, true)
                        .addSlot(4, 116, 37, true)
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.MANGER.get(),
                0,new Vector2i(0,-31), GeppettoUtilitiesMenus.MANGER_GUI.get());
    }

    /**
     * Flags the block entity as changed so the slot contents are saved, and returns true for any
     * slot.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player)
    {
        ((MangerBlockEntity)blockEntity).m_6596_();
        return true;
    }
}
