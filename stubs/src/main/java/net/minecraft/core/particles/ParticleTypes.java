// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (plain version for running the mod off-game).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Every particle kind the mod shows, each registered in the particle type registry under a minecraft id. */
public class ParticleTypes {
    /** Flame. */
    public static final ParticleOptions f_123744_ = make("flame");
    /** Smoke. */
    public static final ParticleOptions f_123762_ = make("smoke");
    /** Angry villager. */
    public static final ParticleOptions f_123792_ = make("angry_villager");
    /** Bubbles. */
    public static final ParticleOptions f_123795_ = make("bubble");
    /** A thrown blade's trail. */
    public static final ParticleOptions f_123797_ = make("trail");

    private static ParticleOptions make(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return ForgeRegistries.PARTICLE_TYPES.register(id, new ParticleOptions(id));
    }
}
