// Stand-in for Minecraft's net.minecraft.world.inventory.Slot (plain version for running the mod off-game).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A view on one index of a container, placed at x/y inside the screen's panel. */
public class Slot {
    final Container container;
    final int slot;
    public final int x;
    public final int y;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.slot = index;
        this.x = x;
        this.y = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** Most items of this stack the slot holds. */
    int limitFor(ItemStack stack) {
        return Math.min(container.m_6893_(), stack.m_41741_());
    }
}
