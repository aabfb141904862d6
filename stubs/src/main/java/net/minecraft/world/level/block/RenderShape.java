// Stand-in for Minecraft's net.minecraft.world.level.block.RenderShape (plain version for running the mod off-game).
package net.minecraft.world.level.block;

/**
 * Lacks ENTITYBLOCK_ANIMATED.
 */
public enum RenderShape {
    INVISIBLE,
    MODEL
}
