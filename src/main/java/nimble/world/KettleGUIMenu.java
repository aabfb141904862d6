/*
 * Builds the kettle's container menu: two ordinary slots at indices 0 and 1 and a take-only slot
 * at index 2, all over the block entity's inventory. Four synced data values feed the screen, with
 * indices 0 and 1 for progress and its maximum and 2 and 3 for fuel and its maximum. Taking from
 * slot 2 calls back into the block entity, so its behaviour depends on the take order in the
 * anonymous slot.
 */
package nimble.world;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;

import nimble.block.entity.KettleBlockEntity;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesMenus;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector2i;

import obnozo.SempliceAbstractContainerMenu;

public class KettleGUIMenu extends SempliceAbstractContainerMenu
{
    /**
     * Reads a block position from the buffer and uses the block entity found there with a fresh
     * four-value data container. The block entity must be a KettleBlockEntity; the casts below
     * fail on any other type.
     */
    public KettleGUIMenu(int containerId, Inventory inv, FriendlyByteBuf friendlyByteBuf) {
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(friendlyByteBuf.m_130135_()), new SimpleContainerData(4));
    }

    public KettleGUIMenu(int containerId, Inventory inv, BlockEntity blockEntity, ContainerData data) {
        super(containerId, inv, blockEntity, data, true, true,
                ((KettleBlockEntity)blockEntity).getInventory(),
                new SlotAdder()
                        .addSlot(0, 56, 17, true)
                        .addSlot(1, 56, 53, true)
                        .addSlot(new SlotItemHandler(((KettleBlockEntity)blockEntity).getInventory(), 2, 116, 35)
                        {
                            // Refuses every stack, so slot 2 can only be emptied from this menu,
                            // never filled.
                            @Override
                            public boolean m_5857_(@NotNull ItemStack stack)
                            {
                                return false;
                            }
                            // The default take handling runs first, and only then does rilasciaExp
                            // run on the block entity, once for each take.
                            @Override
                            public void m_142406_(Player player, ItemStack stack) {
                                super.m_142406_(player, stack);
                                ((KettleBlockEntity)blockEntity).rilasciaExp();
                            }
                        })
                        .getDatiSlot(),
                GeppettoUtilitiesBlocks.KETTLE.get(),
                data.m_6499_(),new Vector2i(0,-15), GeppettoUtilitiesMenus.KETTLE_GUI.get());
    }
    public boolean isCrafting() {
        return containerData.m_6413_(0) > 0;
    }

    /**
     * Scales progress to the 23-pixel arrow with integer division, for example 12 of 48 giving 12
     * * 23 / 48 = 5. It returns 0 when either value is zero.
     */
    public int getScaledProgress() {
        int progress = this.containerData.m_6413_(0);
        int maxProgress = this.containerData.m_6413_(1);  // Max Progress
        int progressArrowSize = 23; // This is the size in pixels of your arrow

        return maxProgress != 0 && progress != 0 ? progress * progressArrowSize / maxProgress : 0;
    }
    /**
     * The fuel flame uses float division and rounds up, so fuel 5 of 20 gives ceil(13 * 0.25) =
     * ceil(3.25) = 4 pixels. Any positive fuel shows at least one pixel, and a zero maximum
     * returns 0 rather than dividing.
     */
    public int getScaledFuel() {
        int fuel = this.containerData.m_6413_(2);
        int maxFuel = this.containerData.m_6413_(3);
        int fuelFireHeight = 13;

        return maxFuel != 0 && fuel != 0 ?(int)Math.ceil(fuelFireHeight * ((float)fuel / (float)maxFuel)) : 0;
    }

    /**
     * Marks the block entity as changed and accepts the quick move for every slot.
     */
    @Override
    public boolean QuickMoveSlot(int slot, boolean insideBlock, ItemStack stack,Player player) {
        ((KettleBlockEntity)blockEntity).m_6596_();
        return true;
    }
}
