// Stand-in for Minecraft's net.minecraft.world.item.UseAnim (plain version for running the mod off-game).
package net.minecraft.world.item;

public enum UseAnim {
    /** What an item without a use animation reports. */
    NONE,
    EAT,
    /**
     * Minecraft defines more animations.
     */
    SPEAR
}
