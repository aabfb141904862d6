// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor (plain version for running the mod off-game).
package net.minecraft.world.level.material;

/** A map colour; only recorded by block properties. */
public class MapColor {
    public static final MapColor f_283748_ = new MapColor("f_283748_");
    public static final MapColor f_283818_ = new MapColor("f_283818_");
    public static final MapColor f_283869_ = new MapColor("f_283869_");

    private final String name;

    private MapColor(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
