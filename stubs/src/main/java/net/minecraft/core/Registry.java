// Stand-in for Minecraft's net.minecraft.core.Registry (plain version for running the mod off-game; only a type marker for registry keys).
package net.minecraft.core;

public interface Registry<T> {
}
