// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket (plain version for running the mod off-game).
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/** Tells a client to show particles; the values are kept as given. */
public class ClientboundLevelParticlesPacket implements Packet<ClientGamePacketListener> {
    public final ParticleOptions particle;
    public final boolean overrideLimiter;
    public final double x, y, z;
    public final float xDist, yDist, zDist;
    public final float maxSpeed;
    public final int count;

    public ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
                                           float xDist, float yDist, float zDist, float maxSpeed, int count) {
        this.particle = particle;
        this.overrideLimiter = overrideLimiter;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
        this.maxSpeed = maxSpeed;
        this.count = count;
    }
}
