// Stand-in for Minecraft's net.minecraft.world.item.Tiers (plain version for running the mod off-game).
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.item.crafting.Ingredient;

public enum Tiers implements Tier {
    /**
     * Wood repairs only with oak planks and stone only with cobblestone here, where Minecraft
     * accepts any item of a tag (all planks; several stone kinds).
     */
    WOOD(59, 2f, 0f, 0, 15, () -> Ingredient.m_43927_(new ItemStack(Items.OAK_PLANKS))),
    STONE(131, 4f, 1f, 1, 5, () -> Ingredient.m_43927_(new ItemStack(Items.COBBLESTONE))),
    IRON(250, 6f, 2f, 2, 14, () -> Ingredient.m_43927_(new ItemStack(Items.IRON_INGOT))),
    GOLD(32, 12f, 0f, 0, 22, () -> Ingredient.m_43927_(new ItemStack(Items.GOLD_INGOT))),
    DIAMOND(1561, 8f, 3f, 3, 10, () -> Ingredient.m_43927_(new ItemStack(Items.DIAMOND))),
    NETHERITE(2031, 9f, 4f, 4, 15, () -> Ingredient.m_43927_(new ItemStack(Items.NETHERITE_INGOT)));

    private final int uses;
    private final float speed;
    private final float damage;
    private final int level;
    private final int enchantability;
    private final Supplier<Ingredient> repair;

    Tiers(int uses, float speed, float damage, int level, int enchantability, Supplier<Ingredient> repair) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.level = level;
        this.enchantability = enchantability;
        this.repair = repair;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }

    @Override
    public Ingredient m_6282_() {
        return repair.get();
    }
}
