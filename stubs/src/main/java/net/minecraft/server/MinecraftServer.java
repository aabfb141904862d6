// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (plain version for running the mod off-game).
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

/** The one server of this process (single player: server and client share it). */
public class MinecraftServer {
    private static MinecraftServer current;

    private final PlayerList playerList = new PlayerList();

    public static synchronized MinecraftServer current() {
        if (current == null) {
            current = new MinecraftServer();
        }
        return current;
    }

    public PlayerList m_6846_() {
        return playerList;
    }
}
