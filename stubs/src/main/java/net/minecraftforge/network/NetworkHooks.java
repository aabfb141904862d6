// Stand-in for Forge's net.minecraftforge.network.NetworkHooks (plain version for running the mod off-game).
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {
    /** Opens the provider's menu for the player; the client menu reads the position from its buffer. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        host.Host.openMenu(player, provider, buf -> buf.m_130064_(pos));
    }
}
