// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (plain version for running the mod off-game).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;

/** The client side's level. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Sky light: 15 under open sky, else 0. Block light: what the block at pos gives off. No spreading. */
    public int m_45517_(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY)
            return m_46861_(pos) ? 15 : 0;
        return m_8055_(pos).getLightEmission();
    }
}
