/*
 * A food item that stacks to 64. Its use animation and duration are fixed by the overrides below
 * rather than by its food properties.
 */
package nimble.items.cibi;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

/**
 * Common food worth 5 hunger with saturation modifier 0.6; eating takes 32 ticks.
 */
public class BoiledCarrotsItem extends Item {
	public BoiledCarrotsItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON)
				.m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6f).m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.EAT;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 32;
	}
}
