// Stand-in for Minecraft's particle options type (plain version for running the mod off-game; names a particle kind).
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleOptions {
    private final ResourceLocation id;

    public ParticleOptions(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
