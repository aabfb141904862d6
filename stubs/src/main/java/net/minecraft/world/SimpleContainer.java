// Stand-in for Minecraft's net.minecraft.world.SimpleContainer (plain version for running the mod off-game).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(int size) {
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) items.add(ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        // Unlike Minecraft's SimpleContainer, removing here and setting in m_6836_ never call
        // m_6596_ afterwards, so no change is ever reported to anything watching the container.
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        if (stack.m_41619_()) items.set(slot, ItemStack.f_41583_);
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (stack == null) stack = ItemStack.f_41583_;
        items.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }
}
