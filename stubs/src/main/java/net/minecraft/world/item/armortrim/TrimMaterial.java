// Stand-in for Minecraft's net.minecraft.world.item.armortrim.TrimMaterial (plain version for running the mod off-game).
package net.minecraft.world.item.armortrim;

/** Only used as the type of trim material keys. */
public class TrimMaterial {
    private TrimMaterial() {
    }
}
