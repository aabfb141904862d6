// Stand-in for Minecraft's net.minecraft.world.phys.HitResult (plain version for running the mod off-game).
package net.minecraft.world.phys;

/** What a ray or a moving thing hit, and where. */
public abstract class HitResult {
    public enum Type {
        MISS, BLOCK, ENTITY
    }

    private final Vec3 location;

    protected HitResult(Vec3 location) {
        this.location = location;
    }

    public Vec3 m_82450_() {
        return location;
    }

    public abstract Type m_6662_();
}
