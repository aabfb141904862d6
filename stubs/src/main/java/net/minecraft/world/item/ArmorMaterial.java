// Stand-in for Minecraft's net.minecraft.world.item.ArmorMaterial (plain version for running the mod off-game).
package net.minecraft.world.item;

/** The mod only passes materials around and compares them by identity. */
public interface ArmorMaterial {
}
