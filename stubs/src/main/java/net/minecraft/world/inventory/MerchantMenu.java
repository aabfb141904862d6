// Stand-in for Minecraft's net.minecraft.world.inventory.MerchantMenu (plain version for running the mod off-game).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;

/** The trading menu; it holds the merchant's own offers list, so changes to it reach the merchant. */
public class MerchantMenu extends AbstractContainerMenu {
    private final AbstractVillager merchant;
    private final MerchantOffers offers;

    public MerchantMenu(int containerId, Inventory inventory, AbstractVillager merchant) {
        super(null, containerId);
        this.merchant = merchant;
        this.offers = merchant.m_6616_();
    }

    /**
     * The player takes the result of offer {@code index}: its costs come out of the player's inventory, the
     * result goes in, and TradeWithVillagerEvent is posted. False, and nothing changes, when the player cannot pay.
     */
    public boolean trade(Player player, int index) {
        MerchantOffer offer = offers.get(index);
        Inventory inventory = player.m_150109_();
        if (!canPay(inventory, offer.m_45358_(), offer.m_45364_()))
            return false;
        pay(inventory, offer.m_45358_());
        pay(inventory, offer.m_45364_());
        // Counts no use of the offer and does not notify the merchant, unlike Minecraft, which
        // does both on each trade.
        inventory.m_36054_(offer.m_45368_().m_41777_());
        MinecraftForge.EVENT_BUS.post(new TradeWithVillagerEvent(player, offer, merchant));
        return true;
    }

    private static boolean canPay(Inventory inventory, ItemStack a, ItemStack b) {
        int needA = a.m_41613_() + (ItemStack.m_150942_(a, b) ? b.m_41613_() : 0);
        return count(inventory, a) >= needA && count(inventory, b) >= b.m_41613_();
    }

    private static int count(Inventory inventory, ItemStack cost) {
        int n = 0;
        for (int i = 0; i < inventory.m_6643_(); i++)
            if (!cost.m_41619_() && ItemStack.m_150942_(inventory.m_8020_(i), cost))
                n += inventory.m_8020_(i).m_41613_();
        return n;
    }

    private static void pay(Inventory inventory, ItemStack cost) {
        int left = cost.m_41619_() ? 0 : cost.m_41613_();
        for (int i = 0; i < inventory.m_6643_() && left > 0; i++)
            if (ItemStack.m_150942_(inventory.m_8020_(i), cost))
                left -= inventory.m_7407_(i, left).m_41613_();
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
