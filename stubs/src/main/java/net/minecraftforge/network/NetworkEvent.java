// Stand-in for Forge's net.minecraftforge.network.NetworkEvent (plain version for running the mod off-game).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a packet handler gets: who sent it, and a way to run work on the game thread. */
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent a client-to-server packet; null for packets from the server. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** One thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }
    }
}
