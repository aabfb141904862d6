// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** A block's set of sounds, reduced to the one sound the mod plays. Which vanilla set each field is: unclear. */
public class SoundType {
    public static final SoundType f_56736_ = new SoundType("f_56736_");
    public static final SoundType f_56742_ = new SoundType("f_56742_");

    private final SoundEvent sound;

    private SoundType(String name) {
        this.sound = new SoundEvent(new ResourceLocation("minecraft", "block." + name));
    }

    public SoundEvent m_56775_() {
        return sound;
    }
}
