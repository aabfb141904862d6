// Stand-in for Forge's net.minecraftforge.event.entity.player.TradeWithVillagerEvent (plain version for running the mod off-game).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the Forge bus after each completed trade. */
public class TradeWithVillagerEvent extends Event {
    private final Player player;
    private final MerchantOffer offer;
    private final AbstractVillager villager;

    public TradeWithVillagerEvent(Player player, MerchantOffer offer, AbstractVillager villager) {
        this.player = player;
        this.offer = offer;
        this.villager = villager;
    }

    public MerchantOffer getMerchantOffer() {
        return offer;
    }

    /**
     * Forge's takes this from PlayerEvent, which it extends; this stub extends Event directly.
     */
    public Player getEntity() {
        return player;
    }

    public AbstractVillager getAbstractVillager() {
        return villager;
    }
}
