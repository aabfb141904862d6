// Stand-in for Minecraft's net.minecraft.sounds.SoundSource (plain version for running the mod off-game).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, NEUTRAL, AMBIENT
}
