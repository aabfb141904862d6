// Stand-in for Minecraft's net.minecraft.world.item.Rarity (plain version for running the mod off-game).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    /**
     * Minecraft also has RARE and EPIC.
     */
    UNCOMMON
}
