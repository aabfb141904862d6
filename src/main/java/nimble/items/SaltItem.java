/*
 * Adds no behavior beyond Item; the constructor sets m_41487_(64) and common rarity.
 */
package nimble.items;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SaltItem extends Item {
	public SaltItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
