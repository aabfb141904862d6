// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffer (plain version for running the mod off-game).
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** A villager trade: two costs, a result and its trade counters, all kept as given. */
public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    /**
     * The counters never change here; Minecraft's offer counts uses and demand as trades happen.
     */
    private final int uses;
    private final int maxUses;
    private final int xp;
    private final float priceMultiplier;
    private final int demand;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp,
            float priceMultiplier, int demand) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
    }

    /** First cost. */
    public ItemStack m_45358_() {
        return costA;
    }

    /** Second cost. */
    public ItemStack m_45364_() {
        return costB;
    }

    /** Result. */
    public ItemStack m_45368_() {
        return result;
    }

    /** Times used. */
    public int m_45371_() {
        return uses;
    }

    /** Most uses. */
    public int m_45373_() {
        return maxUses;
    }

    /** Experience given. */
    public int m_45379_() {
        return xp;
    }

    /** Price multiplier. */
    public float m_45378_() {
        return priceMultiplier;
    }

    /** Demand. */
    public int m_45375_() {
        return demand;
    }
}
