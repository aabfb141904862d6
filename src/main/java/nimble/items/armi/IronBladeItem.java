package nimble.items.armi;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/**
 * Throwable blade on the vanilla iron tier, with a sword's attack damage and speed.
 */
public class IronBladeItem extends BladeDefaultClass {
	public IronBladeItem() {
		// 3 adds to the tier's damage bonus; -2.4 leaves 1.6 attacks per second.
		super(Tiers.IRON, 3, -2.4f, new Item.Properties());
	}
}
