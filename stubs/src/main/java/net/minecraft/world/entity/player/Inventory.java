// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (plain version for running the mod off-game).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Container slots: 0-35 main (0-8 hotbar), 36-39 armour (boots, leggings, chestplate, helmet), 40 off hand.
 */
public class Inventory implements Container {
    static final int MAIN_SIZE = 36;

    private final NonNullList<ItemStack> items = NonNullList.m_122780_(MAIN_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    private final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    /** Selected hotbar slot, 0-8. */
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private List<ItemStack> listFor(int slot) {
        if (slot < MAIN_SIZE) {
            return items;
        }
        return slot < MAIN_SIZE + 4 ? f_35975_ : offhand;
    }

    private int indexIn(int slot) {
        if (slot < MAIN_SIZE) {
            return slot;
        }
        return slot < MAIN_SIZE + 4 ? slot - MAIN_SIZE : slot - MAIN_SIZE - 4;
    }

    ItemStack getSelected() {
        return items.get(selected);
    }

    ItemStack getOffhand() {
        return offhand.get(0);
    }

    public ItemStack m_36052_(int armourSlot) {
        return f_35975_.get(armourSlot);
    }

    /** First empty main slot, or -1 when all 36 hold something. */
    public int m_36062_() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Merges the stack into matching main stacks up to their max size, then puts the rest in free
     * slots; the given stack shrinks by what was taken. True when all of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Only main slots take part here, while the game's Inventory tries the selected hotbar
        // slot and then the off hand before the main slots, so an off-hand stack is never topped
        // up in this stub.
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack)) {
                int room = Math.min(slot.m_41741_(), m_6893_()) - slot.m_41613_();
                int moved = Math.min(room, stack.m_41613_());
                if (moved > 0) {
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36062_();
            if (free == -1) {
                break;
            }
            int moved = Math.min(stack.m_41613_(), Math.min(stack.m_41741_(), m_6893_()));
            items.set(free, stack.m_41620_(moved));
        }
        return stack.m_41619_();
    }

    @Override
    public int m_6643_() {
        return MAIN_SIZE + 4 + 1;
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            if (!m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 0 || slot >= m_6643_()) {
            return ItemStack.f_41583_;
        }
        return listFor(slot).get(indexIn(slot));
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.m_41620_(count);
        if (stack.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (slot >= 0 && slot < m_6643_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < m_6643_()) {
            listFor(slot).set(indexIn(slot), stack);
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        // The game's Inventory accepts any player who is not removed and is within 8 blocks of the
        // owner; this stub accepts only the owner and ignores distance.
        return player == f_35978_ && !player.isRemoved();
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }

    /**
     * Empty here, while the game's Inventory counts each call in a change counter.
     */
    @Override
    public void m_6596_() {
    }
}
