// Stand-in for Minecraft's net.minecraft.world.entity.monster.Phantom (plain version for running the mod off-game).
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Phantom extends LivingEntity {
    private LivingEntity target;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }
}
