// Stand-in for Minecraft's net.minecraft.world.InteractionHand (plain version for running the mod off-game).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
