// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (plain version for running the mod off-game).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
