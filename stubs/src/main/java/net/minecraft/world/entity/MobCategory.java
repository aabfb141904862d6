// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory (plain version for running the mod off-game).
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Only MISC here.
     */
    MISC
}
