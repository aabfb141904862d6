// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializers (plain version for running the mod off-game).
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;

public class EntityDataSerializers {
    /** Tag values. */
    public static final EntityDataSerializer<CompoundTag> f_135042_ = new EntityDataSerializer<>() {
    };
}
