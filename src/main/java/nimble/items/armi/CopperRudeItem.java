/*
 * Declares a SwordItem whose tier is an inline Tier returning fixed constants, with repair
 * ingredient Items.f_151052_.
 */
package nimble.items.armi;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperRudeItem extends SwordItem {
	public CopperRudeItem() {
		// A new anonymous Tier is made on each constructor call; the constructor also passes 3 and
		// -3.2f to SwordItem with default Item.Properties.
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 250;
			}

			@Override
			public float m_6624_() {
				return 1f;
			}

			@Override
			public float m_6631_() {
				return 6f;
			}
			
			@Override
			public int m_6604_() {
				return 0;
			}
			
			 @Override public int m_6601_() { return 14; }
			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151052_));
			}
		}, 3, -3.2f, new Item.Properties());
	}
}
