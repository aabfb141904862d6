// Stand-in for Minecraft's NBT tag type (plain version for running the mod off-game).
package net.minecraft.nbt;

public interface Tag {
    /** A deep copy. */
    Tag copy();
}
