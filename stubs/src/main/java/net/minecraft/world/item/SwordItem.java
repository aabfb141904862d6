// Stand-in for Minecraft's net.minecraft.world.item.SwordItem (plain version for running the mod off-game).
package net.minecraft.world.item;

public class SwordItem extends Item {
    private final float attackDamage;

    /** Durability comes from the tier; the damage is the given attack damage plus the tier's bonus. */
    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // Attack speed is ignored here.
        super(properties.durability(tier.m_6609_()));
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    public float m_43299_() {
        return attackDamage;
    }
}
