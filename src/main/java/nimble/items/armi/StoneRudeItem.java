package nimble.items.armi;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Stone sword with its own tier, between the wooden and the copper one; like the wooden one it
 * cannot be repaired with any material.
 */
public class StoneRudeItem extends SwordItem {
	/**
	 * Speed -3.3 leaves 0.7 attacks per second, slower than a normal sword's 1.6; the 3 adds to
	 * the tier's damage bonus.
	 */
	public StoneRudeItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				// 131 durability, attack bonus 5, enchantability 14.
				return 131;
			}

			@Override
			public float m_6624_() {
				return 1f;
			}

			@Override
			public float m_6631_() {
				return 5f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			@Override
			public int m_6601_() {
				return 14;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -3.3f, new Item.Properties());
	}
}
