// Stand-in for Minecraft's net.minecraft.world.item.Tier (plain version for running the mod off-game).
package net.minecraft.world.item;

import net.minecraft.world.item.crafting.Ingredient;

public interface Tier {
    /** Durability of items made of this tier. */
    int m_6609_();

    /** Mining speed. */
    float m_6624_();

    /** Attack damage bonus. */
    float m_6631_();

    /** Mining level. */
    int m_6604_();

    /** Enchantability. */
    int m_6601_();

    /** Repair ingredient. */
    Ingredient m_6282_();
}
