// Stand-in for Minecraft's net.minecraft.stats.Stats (plain version for running the mod off-game; stats are ids counted by the player).
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    /** Counted when a cutter block's menu is opened. */
    public static final ResourceLocation f_12978_ = new ResourceLocation("minecraft", "interact_with_stonecutter");
}
