// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (plain version for running the mod off-game).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final ArmorItem.Type type;

    /** Armour pieces do not stack; their max damage is the material's durability for the type. */
    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        // A durability already set on the properties is replaced here; Minecraft keeps it.
        super(properties.m_41487_(1).durability(material.m_266425_(type)));
        this.material = material;
        this.type = type;
    }

    public ArmorMaterial m_40401_() {
        return material;
    }

    public EquipmentSlot m_40402_() {
        return type.slot;
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }
    }
}
