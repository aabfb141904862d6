// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectCategory (plain version for running the mod off-game).
package net.minecraft.world.effect;

/**
 * Lacks HARMFUL.
 */
public enum MobEffectCategory {
    BENEFICIAL,
    NEUTRAL
}
