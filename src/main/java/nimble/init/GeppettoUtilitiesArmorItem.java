/*
 * Armor item that, on each server-side inventory tick while any armor slot is filled, grants
 * status effects tied to armor materials. A fixed table pairs a material and an effect with a
 * flag: true means all four slots must be that material, false means one piece is enough. Each
 * entry passing its check adds a fresh copy of its effect, unless the player already reports that
 * effect type. As a result, effects are only added again once they lapse, not refreshed each tick.
 * Both entries use phantom membrane: soft landing needs one piece, phantom repellent the full set.
 */
package nimble.init;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.minecraft.util.Tuple;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GeppettoUtilitiesArmorItem extends ArmorItem {
    /**
     * Built once when the class loads, and both effect get() calls run then. The effects register
     * must have fired before this item class is first touched. Each instance lasts 200 ticks (ten
     * seconds at the normal 20 ticks per second) at amplifier 0, not ambient, without particles
     * but with an icon.
     */
    private static final Map<Tuple<ArmorMaterial, MobEffectInstance>, Boolean> MATERIAL_TO_EFFECT_MAP =
            new ImmutableMap.Builder<Tuple<ArmorMaterial, MobEffectInstance>, Boolean>()
                    .put(new Tuple<>(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, new MobEffectInstance(GeppettoUtilitiesEffects.SOFT_LANDING.get(), 200, 0, false, false, true)), false)
                    .put(new Tuple<>(GeppettoutilitiesArmorMaterials.PHANTOM_MEMBRANE, new MobEffectInstance(GeppettoUtilitiesEffects.PHANTOM_REPELLENT.get(), 200, 0, false, false, true)), true)
                    .build();

    public GeppettoUtilitiesArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    public void onInventoryTick(ItemStack stack, Level level, Player player, int slotIndex, int selectedIndex) {
        // Server side only, when f_46443_ is false, and only if at least one armor slot holds
        // something.
        if (!level.f_46443_) {
            if (this.haUnPezzoArmatura(player))
                this.effettoArmatura(player);
        }
    }

    private void effettoArmatura(Player player) {
        for (Map.Entry<Tuple<ArmorMaterial, MobEffectInstance>, Boolean> entry : MATERIAL_TO_EFFECT_MAP.entrySet()) {
            ArmorMaterial mapArmorMaterial = entry.getKey().m_14418_();
            MobEffectInstance mapStatusEffect = entry.getKey().m_14419_();
            Boolean needFullArmor = entry.getValue();
            if (this.haTipoArmatura(player, mapArmorMaterial, needFullArmor))
                addStatusEffectForMaterial(player, mapArmorMaterial, mapStatusEffect, needFullArmor);
        }
    }

    private void addStatusEffectForMaterial(Player player, ArmorMaterial mapArmorMaterial, MobEffectInstance mapStatusEffect, boolean needFullArmor) {
        boolean hasPlayerEffect = player.m_21023_(mapStatusEffect.m_19544_());
        // A new instance is copied from the table entry, so the player's countdown changes the
        // copy and never the shared static instance.
        if (haTipoArmatura(player, mapArmorMaterial, needFullArmor) && !hasPlayerEffect)
            player.m_7292_(new MobEffectInstance(mapStatusEffect));
    }

    private boolean haUnPezzoArmatura(Player player) {
        // Slots 3, 2, 1 and 0 are read as helmet, chestplate, leggings and boots. The result is
        // true if any of them is non-empty by m_41619_.
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);
        return !helmet.m_41619_() || !chestplate.m_41619_() || !leggings.m_41619_() || !boots.m_41619_();
    }

    private boolean haFullArmatura(Player player) {
        ItemStack helmet = player.m_150109_().m_36052_(3);
        ItemStack chestplate = player.m_150109_().m_36052_(2);
        ItemStack leggings = player.m_150109_().m_36052_(1);
        ItemStack boots = player.m_150109_().m_36052_(0);
        return !helmet.m_41619_() && !chestplate.m_41619_() && !leggings.m_41619_() && !boots.m_41619_();
    }

    private boolean haTipoArmatura(Player player, ArmorMaterial material, boolean controlloCompleta) {
        // For a full-set check, any slot whose item is not an ArmorItem ends the method with
        // false. An empty slot counts too, since its item is air. This also guarantees the four
        // variables below are non-null before their material is read.
        for (ItemStack armorStack : player.m_150109_().f_35975_) {
            if (controlloCompleta)
                if (!(armorStack.m_41720_() instanceof ArmorItem)) return false;
        }
        ArmorItem helmet = player.m_150109_().m_36052_(3).m_41720_() instanceof ArmorItem ? (ArmorItem) player.m_150109_().m_36052_(3).m_41720_() : null;
        ArmorItem chestplate = player.m_150109_().m_36052_(2).m_41720_() instanceof ArmorItem ? (ArmorItem) player.m_150109_().m_36052_(2).m_41720_() : null;
        ArmorItem leggings = player.m_150109_().m_36052_(1).m_41720_() instanceof ArmorItem ? (ArmorItem) player.m_150109_().m_36052_(1).m_41720_() : null;
        ArmorItem boots = player.m_150109_().m_36052_(0).m_41720_() instanceof ArmorItem ? (ArmorItem) player.m_150109_().m_36052_(0).m_41720_() : null;
        if (controlloCompleta)
            return helmet.m_40401_() == material && chestplate.m_40401_() == material && leggings.m_40401_() == material && boots.m_40401_() == material;
        // Without the full-set flag, a single matching piece suffices and non-armor slots (null
        // here) are skipped. For example, membrane boots alone satisfy the soft landing entry.
        return ((helmet != null && helmet.m_40401_() == material) || ((chestplate != null && chestplate.m_40401_() == material) || ((leggings != null && leggings.m_40401_() == material) || (boots != null && boots.m_40401_() == material))));
    }
}
