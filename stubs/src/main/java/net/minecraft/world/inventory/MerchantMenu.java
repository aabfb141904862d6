// Stand-in for Minecraft's net.minecraft.world.inventory.MerchantMenu (plain version for running the mod off-game).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

/** The trading menu; it holds the merchant's own offers list, so changes to it reach the merchant. */
public class MerchantMenu extends AbstractContainerMenu {
    private final MerchantOffers offers;

    public MerchantMenu(int containerId, Inventory inventory, MerchantOffers offers) {
        super(null, containerId);
        this.offers = offers;
    }

    public MerchantOffers m_40075_() {
        return offers;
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
