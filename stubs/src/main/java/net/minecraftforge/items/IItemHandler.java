// Stand-in for Forge's net.minecraftforge.items.IItemHandler (plain version for running the mod off-game).
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    /**
     * In Forge this method is on IItemHandlerModifiable, not IItemHandler.
     */
    void setStackInSlot(int slot, ItemStack stack);

    /** Returns what did not fit (the empty stack when all of it went in). */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);
}
