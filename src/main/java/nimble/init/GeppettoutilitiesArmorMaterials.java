package nimble.init;

import net.minecraft.world.item.ArmorMaterial;

/**
 * The mod's armour materials. The four phantom membrane pieces and the armour effect map share
 * PHANTOM_MEMBRANE, and the effect check compares it by identity.
 */
public enum GeppettoutilitiesArmorMaterials implements ArmorMaterial {
	PHANTOM_MEMBRANE
}
