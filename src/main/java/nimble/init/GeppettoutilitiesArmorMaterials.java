/*
 * Each constant keeps its values in final fields and returns them unchanged. Two values are
 * computed instead: durability, which scales a shared base table, and the repair ingredient, which
 * its supplier builds on request.
 */
package nimble.init;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The mod's armour materials. The four phantom membrane pieces and the armour effect map share
 * PHANTOM_MEMBRANE, and the effect check compares it by identity. Per piece values are indexed by
 * ArmorItem.Type: helmet, chestplate, leggings, boots.
 */
public enum GeppettoutilitiesArmorMaterials implements ArmorMaterial {
	/**
	 * A durability multiplier of 15 gives 165, 240, 225 and 195 for helmet, chestplate, leggings
	 * and boots; protection is 2, 5, 4 and 1 in the same order.
	 */
	PHANTOM_MEMBRANE("geppetto_utilities:phantom_membrane", 15, new int[]{2, 5, 4, 1}, 12, SoundEvents.f_11672_, 0.0F, 0.0F,
			() -> Ingredient.m_43929_(Items.f_42714_));

	/**
	 * Base durabilities per piece, shared by every constant and kept in armour type order.
	 */
	private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

	private final String name;
	private final int durabilityMultiplier;
	private final int[] protectionAmounts;
	private final int enchantmentValue;
	private final SoundEvent equipSound;
	private final float toughness;
	private final float knockbackResistance;
	private final Supplier<Ingredient> repairIngredient;

	GeppettoutilitiesArmorMaterials(String name, int durabilityMultiplier, int[] protectionAmounts, int enchantmentValue,
			SoundEvent equipSound, float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
		this.name = name;
		this.durabilityMultiplier = durabilityMultiplier;
		this.protectionAmounts = protectionAmounts;
		this.enchantmentValue = enchantmentValue;
		this.equipSound = equipSound;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
		this.repairIngredient = repairIngredient;
	}

	@Override
	public int m_266425_(ArmorItem.Type type) {
		// The index is the type's ordinal, so this table and protectionAmounts must keep
		// ArmorItem.Type's declaration order.
		return BASE_DURABILITY[type.ordinal()] * this.durabilityMultiplier;
	}

	@Override
	public int m_7366_(ArmorItem.Type type) {
		return this.protectionAmounts[type.ordinal()];
	}

	@Override
	public int m_6646_() {
		return this.enchantmentValue;
	}

	@Override
	public SoundEvent m_7344_() {
		return this.equipSound;
	}

	@Override
	public Ingredient m_6230_() {
		// The supplier runs on every call rather than once at construction.
		return this.repairIngredient.get();
	}

	@Override
	public String m_6082_() {
		return this.name;
	}

	@Override
	public float m_6651_() {
		return this.toughness;
	}

	@Override
	public float m_6649_() {
		return this.knockbackResistance;
	}
}
