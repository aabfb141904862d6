// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DoubleBlockHalf (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    LOWER,
    UPPER
}
