// Stand-in for Minecraft's net.minecraft.server.players.PlayerList (plain version for running the mod off-game).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** All players on the server, in joining order. */
    public List<ServerPlayer> m_11314_() {
        return Collections.unmodifiableList(players);
    }

    public void add(ServerPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
    }
}
