// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect (plain version for running the mod off-game).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    /** The colour is the effect's ARGB colour. */
    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    /** What the effect does on a tick where m_6584_ says it acts. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** Whether the effect acts on this tick; plain effects never do. */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this));
    }
}
