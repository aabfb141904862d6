// Stand-in for Minecraft's net.minecraft.core.Holder (plain version for running the mod off-game).
package net.minecraft.core;

/** Holds a value, e.g. the biome at a position. */
public interface Holder<T> {
    T m_203334_();
}
