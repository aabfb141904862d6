// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers (plain version for running the mod off-game).
package net.minecraft.world.item.trading;

import java.util.ArrayList;

/** A villager's list of offers. */
public class MerchantOffers extends ArrayList<MerchantOffer> {
    public MerchantOffers() {
    }
}
