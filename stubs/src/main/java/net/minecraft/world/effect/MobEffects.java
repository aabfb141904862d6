// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (plain version for running the mod off-game).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla effects the mod gives, registered under minecraft: ids when this class is initialised. */
public class MobEffects {
    /** Given by the eyes stew. */
    public static final MobEffect f_19614_ = reg("night_vision", new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF1F1FA1));
    /** Given by the glowed soup. */
    public static final MobEffect f_19619_ = reg("glowing", new MobEffect(MobEffectCategory.NEUTRAL, 0xFF94A061));

    private static MobEffect reg(String name, MobEffect effect) {
        return ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
    }
}
