/*
 * Defines an UNCOMMON food Item using the EAT animation with a use duration fixed at 32.
 */
package nimble.items.cibi;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;

public class TastyCookedMuttonItem extends Item {
	public TastyCookedMuttonItem() {
		// Passes 8 to m_38760_ and 1.8000001f to m_38758_ when building FoodProperties.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON)
				.m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(1.8000001f).m_38767_()));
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
