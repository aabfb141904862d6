// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (plain version for running the mod off-game).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** Why an entity is hurt: a kind, the entity that hit directly and the one responsible. */
public class DamageSource {
    /**
     * Plain string here; Minecraft uses DamageType.
     */
    public final String type;
    public final Entity directEntity;
    public final Entity causingEntity;

    public DamageSource(String type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    @Override
    public String toString() {
        return "DamageSource{" + type + "}";
    }
}
