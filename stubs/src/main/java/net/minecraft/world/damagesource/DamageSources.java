// Stand-in for Minecraft's damage source factory (plain version for running the mod off-game).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    /** Damage from a thrown thing (direct) on behalf of owner. */
    public DamageSource m_269418_(Entity direct, Entity owner) {
        return new DamageSource("thrown", direct, owner);
    }
}
