// Stand-in for Minecraft's net.minecraft.world.entity.npc.AbstractVillager (plain version for running the mod off-game).
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/** A trader with its offers; the unhappy counter counts down by one each tick. */
public class AbstractVillager extends LivingEntity {
    private final MerchantOffers offers = new MerchantOffers();
    private int unhappyCounter;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public MerchantOffers m_6616_() {
        return offers;
    }

    /** A right click opens the trade screen on the server when the villager has offers. */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (offers.isEmpty())
            return InteractionResult.PASS;
        // Minecraft opens trading through the villager's trade screen code, which titles the
        // screen with the villager's name and sends the offers to the client; here the title is
        // the type id and no offers are sent.
        if (!m_9236_().f_46443_)
            player.m_5893_(new SimpleMenuProvider((id, inventory, p) -> new MerchantMenu(id, inventory, this),
                    Component.m_237113_(getType().toString())));
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    public void m_35319_(int ticks) {
        unhappyCounter = ticks;
    }

    public int getUnhappyCounter() {
        return unhappyCounter;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (unhappyCounter > 0) {
            unhappyCounter--;
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("UnhappyCounter", unhappyCounter);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        unhappyCounter = tag.m_128451_("UnhappyCounter");
    }
}
