// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (plain version for running the mod off-game).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The client's side of the game's actions, sent on to the server. */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A menu button clicked on the screen: the player's open (server) menu handles it, then syncs to the client copy. */
    public void m_105208_(int containerId, int buttonId) {
        // Runs the click locally; Minecraft only sends it to the server.
        Player player = minecraft.f_91074_;
        if (player == null) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu == null || menu.f_38840_ != containerId) return;
        menu.m_6366_(player, buttonId);
        menu.broadcastChanges();
    }
}
