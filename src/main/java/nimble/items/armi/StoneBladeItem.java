package nimble.items.armi;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/**
 * Throwable blade on the vanilla stone tier, with a sword's attack damage and speed.
 */
public class StoneBladeItem extends BladeDefaultClass {
	public StoneBladeItem() {
		// 3 adds to the tier's damage bonus; -2.4 leaves 1.6 attacks per second.
		super(Tiers.STONE, 3, -2.4f, new Item.Properties());
	}
}
