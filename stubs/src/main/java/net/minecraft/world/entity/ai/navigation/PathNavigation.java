// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (plain version for running the mod off-game).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/** Records where its mob was last told to go; nobody walks in the stand-in. */
public class PathNavigation {
    private final LivingEntity mob;
    private Vec3 target;
    private double speed;

    public PathNavigation(LivingEntity mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.speed = speed;
        // Always true; Minecraft fails when no path exists.
        return true;
    }

    /** The last position asked for, or null when none. */
    public Vec3 getTarget() {
        return target;
    }

    public double getSpeed() {
        return speed;
    }
}
