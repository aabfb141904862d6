// Stand-in for Minecraft's net.minecraft.world.level.material.PushReaction (plain version for running the mod off-game).
package net.minecraft.world.level.material;

public enum PushReaction {
    /**
     * This lacks the game's NORMAL, DESTROY and PUSH_ONLY.
     */
    IGNORE,
    BLOCK
}
