// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (plain version for running the mod off-game).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final List<ContainerData> data = new ArrayList<>();
    private final MenuType<?> menuType;
    /** The client-side copy of this (server) menu; set by whoever opens the menu. */
    public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    /** Throws when the container has fewer than count slots. */
    protected static void m_38869_(Container container, int count) {
        int size = container.m_6643_();
        if (size < count) {
            throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + count);
        }
    }

    protected void m_38884_(ContainerData values) {
        data.add(values);
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    /**
     * Does nothing in this stub, unlike Minecraft, which returns or drops the stack held on the
     * cursor.
     */
    public void m_6877_(Player player) {
    }

    /** Empties the container into the player's inventory; what does not fit is dropped at the player. */
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (stack.m_41619_() || player.m_150109_().m_36054_(stack)) continue;
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
        }
    }

    /** Valid while the block at the position is still the given block and the player is within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        if (access.level == null || access.pos == null) return true;
        BlockPos pos = access.pos;
        if (access.level.m_8055_(pos).m_60734_() != block) return false;
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /**
     * Moves the stack (shrinking it in place) into slots start..end-1: first onto matching stacks,
     * then into the first empty slot; slots that refuse the item are skipped, and each slot's limit is
     * the smaller of its container's limit and the stack's own.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack target = slot.m_7993_();
                // Skips matching stacks in slots that refuse the item; Minecraft's merge pass does
                // not ask the slot.
                if (target.m_41619_() || !ItemStack.m_150942_(stack, target) || !slot.m_5857_(stack)) continue;
                int limit = slot.limitFor(target);
                int room = limit - target.m_41613_();
                if (room <= 0) continue;
                int amount = Math.min(room, stack.m_41613_());
                target.m_41764_(target.m_41613_() + amount);
                stack.m_41774_(amount);
                slot.m_6654_();
                moved = true;
            }
        }
        if (!stack.m_41619_()) {
            for (int n = 0; n < end - start; n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                if (!slot.m_7993_().m_41619_() || !slot.m_5857_(stack)) continue;
                int amount = Math.min(slot.limitFor(stack), stack.m_41613_());
                slot.m_5852_(stack.m_41620_(amount));
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** Sends every slot's stack and every data value that differs to the client copy, as the game's network would. */
    public void broadcastChanges() {
        AbstractContainerMenu client = remote;
        if (client == null) return;
        int slots = Math.min(f_38839_.size(), client.f_38839_.size());
        for (int i = 0; i < slots; i++) {
            ItemStack server = f_38839_.get(i).m_7993_();
            Slot clientSlot = client.f_38839_.get(i);
            if (!sameStack(server, clientSlot.m_7993_())) {
                clientSlot.m_5852_(server.m_41619_() ? ItemStack.f_41583_ : server.m_41777_());
            }
        }
        int sets = Math.min(data.size(), client.data.size());
        for (int d = 0; d < sets; d++) {
            ContainerData from = data.get(d);
            ContainerData to = client.data.get(d);
            int values = Math.min(from.m_6499_(), to.m_6499_());
            for (int i = 0; i < values; i++) {
                int value = from.m_6413_(i);
                if (to.m_6413_(i) != value) to.m_8050_(i, value);
            }
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.m_41613_() == b.m_41613_() && ItemStack.m_150942_(a, b);
    }
}
