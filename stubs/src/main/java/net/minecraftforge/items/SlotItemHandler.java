// Stand-in for Forge's net.minecraftforge.items.SlotItemHandler (plain version for running the mod off-game).
package net.minecraftforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot backed by one slot of an item handler. */
public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        // Forge's gives Slot an empty container and overrides the slot methods itself; here
        // vanilla slot logic reaches the handler through a wrapper.
        super(new HandlerContainer(handler, index), index, x, y);
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void m_5852_(ItemStack stack) {
        handler.setStackInSlot(index, stack);
    }

    /** A stack changed in place is stored again, so the handler reports the change. */
    @Override
    public void m_6654_() {
        ItemStack stack = handler.getStackInSlot(index);
        handler.setStackInSlot(index, stack.m_41619_() ? ItemStack.f_41583_ : stack);
    }

    /** The handler as a container, so the plain slot logic works on it. */
    private static final class HandlerContainer implements Container {
        private final IItemHandler handler;
        private final int index;

        HandlerContainer(IItemHandler handler, int index) {
            this.handler = handler;
            this.index = index;
        }

        @Override
        public int m_6643_() {
            return handler.getSlots();
        }

        @Override
        public ItemStack m_8020_(int slot) {
            return handler.getStackInSlot(slot);
        }

        @Override
        public ItemStack m_7407_(int slot, int count) {
            return handler.extractItem(slot, count, false);
        }

        @Override
        public ItemStack m_8016_(int slot) {
            ItemStack stack = handler.getStackInSlot(slot);
            handler.setStackInSlot(slot, ItemStack.f_41583_);
            return stack;
        }

        @Override
        public void m_6836_(int slot, ItemStack stack) {
            handler.setStackInSlot(slot, stack);
        }

        @Override
        public boolean m_6542_(Player player) {
            return true;
        }

        @Override
        public int m_6893_() {
            return handler.getSlotLimit(index);
        }
    }
}
