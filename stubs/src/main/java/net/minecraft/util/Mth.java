// Stand-in for Minecraft's net.minecraft.util.Mth (plain version for running the mod off-game).
package net.minecraft.util;

public class Mth {
    /** Sine of an angle in radians. */
    public static float m_14031_(float radians) {
        // Exact sine, whereas Minecraft's uses a lookup table.
        return (float) Math.sin(radians);
    }

    /** Linear interpolation from a (t = 0) to b (t = 1). */
    public static float m_14179_(float t, float a, float b) {
        return a + t * (b - a);
    }
}
