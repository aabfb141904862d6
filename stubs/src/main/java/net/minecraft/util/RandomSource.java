// Stand-in for Minecraft's net.minecraft.util.RandomSource (plain version for running the mod off-game; wraps java.util.Random).
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    /** A new random source. */
    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public float nextFloat() {
        return random.nextFloat();
    }

    public double nextDouble() {
        return random.nextDouble();
    }

    public boolean nextBoolean() {
        return random.nextBoolean();
    }
}
