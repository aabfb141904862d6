/*
 * Declares a SwordItem backed by an inline Tier of fixed constants whose m_6282_ returns
 * Ingredient.m_151265_().
 */
package nimble.items.armi;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class WoodenRudeItem extends SwordItem {
	public WoodenRudeItem() {
		// Unlike CopperRudeItem's tier, this one returns 59, 4f and 15, and -3.4f goes to
		// SwordItem.
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 59;
			}

			@Override
			public float m_6624_() {
				return 1f;
			}

			@Override
			public float m_6631_() {
				return 4f;
			}
			
			@Override
			public int m_6604_() {
				return 0;
			}
			
			 @Override public int m_6601_() { return 15; }
			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -3.4f, new Item.Properties());
	}
}
