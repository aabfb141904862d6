// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome (plain version for running the mod off-game).
package net.minecraft.world.level.biome;

/** A biome reduced to the one thing the mod reads: its water colour, packed 0xRRGGBB. */
public class Biome {
    private final int waterColor;

    public Biome(int waterColor) {
        this.waterColor = waterColor;
    }

    public int m_47560_() {
        return waterColor;
    }
}
