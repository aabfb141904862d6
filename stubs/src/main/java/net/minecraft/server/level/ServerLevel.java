// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (plain version for running the mod off-game).
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

/** The server side's level. */
public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }
}
