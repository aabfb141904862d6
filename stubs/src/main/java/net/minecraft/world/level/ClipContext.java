// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (plain version for running the mod off-game).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray-trace request from one point to another; Level.m_45547_ stops at the first non-air block. */
public class ClipContext {
    final Vec3 from;
    final Vec3 to;
    /**
     * Stored but ignored by m_45547_, unlike Minecraft, which clips against these shapes.
     */
    final Block block;
    final Fluid fluid;
    final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public enum Block {
        COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
