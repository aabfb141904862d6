// Stand-in for Minecraft's net.minecraft.world.entity.ExperienceOrb (plain version for running the mod off-game).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private static final EntityType<ExperienceOrb> TYPE = EntityType.Builder
            .<ExperienceOrb>m_20704_((type, level) -> new ExperienceOrb(level, 0, 0, 0, 0), MobCategory.MISC)
            .m_20699_(0.5f, 0.5f).m_20712_("experience_orb");

    private final int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(TYPE, level);
        this.value = value;
        m_20343_(x, y, z);
    }

    /** The experience points the orb carries. */
    public int getValue() {
        return value;
    }
}
