// Stand-in for Minecraft's net.minecraft.world.inventory.InventoryMenu (plain version for running the mod off-game).
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The player's own menu: one slot per inventory slot. */
public class InventoryMenu extends AbstractContainerMenu {
    /** The block texture atlas. */
    public static final ResourceLocation f_39692_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        // Slot i is inventory slot i, without Minecraft's crafting slots.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            m_38897_(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
