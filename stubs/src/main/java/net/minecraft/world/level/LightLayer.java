// Stand-in for Minecraft's net.minecraft.world.level.LightLayer (plain version for running the mod off-game).
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}
