/*
 * Places the block given to the constructor through BlockItem, with m_41487_(1) and common rarity
 * properties.
 */
package nimble.items.cibi;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;

public class HoneyCakeItem extends BlockItem {
	public HoneyCakeItem(Block block) {
		super(block, new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
