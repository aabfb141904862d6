// Stand-in for Forge's net.minecraftforge.items.ItemStackHandler (plain version for running the mod off-game).
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Slots of item stacks; every change made through it calls onContentsChanged with the slot. */
public class ItemStackHandler implements IItemHandler {
    private List<ItemStack> stacks;

    public ItemStackHandler(int slots) {
        stacks = emptyList(slots);
    }

    private static List<ItemStack> emptyList(int size) {
        List<ItemStack> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(ItemStack.f_41583_);
        return list;
    }

    protected void onContentsChanged(int slot) {
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /** Stores the given stack instance itself. */
    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack == null ? ItemStack.f_41583_ : stack);
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    /**
     * No isItemValid check is made here, unlike Forge's handler, which refuses a stack its
     * isItemValid rejects.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack existing = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!existing.m_41619_()) {
            if (!ItemStack.m_150942_(existing, stack)) return stack;
            limit -= existing.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                stacks.set(slot, withCount(stack, moved));
            } else {
                existing.m_41764_(existing.m_41613_() + moved);
            }
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : withCount(stack, stack.m_41613_() - moved);
    }

    /** Takes up to amount (at most one stack's worth); the slot's stack shrinks in place. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(Math.min(amount, existing.m_41741_()), existing.m_41613_());
        ItemStack result = withCount(existing, taken);
        if (!simulate) {
            if (taken >= existing.m_41613_()) {
                stacks.set(slot, ItemStack.f_41583_);
            } else {
                // Forge instead stores a copy with the lower count, so the stack it held before is
                // left unchanged.
                existing.m_41774_(taken);
            }
            onContentsChanged(slot);
        }
        return result;
    }

    private static ItemStack withCount(ItemStack stack, int count) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    /** {"Size": n, "Items": {"<slot>": stack tag, ...}} holding the non-empty slots. */
    public CompoundTag serializeNBT() {
        // Forge saves Items as a list of stack tags, each with a Slot number, not as a compound
        // keyed by slot, so tags written by one do not load in the other.
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            if (!stack.m_41619_()) items.m_128365_(Integer.toString(i), stack.m_41739_(new CompoundTag()));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.size());
        tag.m_128365_("Items", items);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        int size = tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size();
        stacks = emptyList(size);
        CompoundTag items = tag.m_128469_("Items");
        for (int i = 0; i < size; i++) {
            String key = Integer.toString(i);
            if (items.m_128441_(key)) stacks.set(i, ItemStack.m_41712_(items.m_128469_(key)));
        }
    }
}
