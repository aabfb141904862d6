// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (plain version for running the mod off-game).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Every sound the mod plays, each registered in the sound event registry under a minecraft id. */
public class SoundEvents {
    /** Chain armour is put on. */
    public static final SoundEvent f_11672_ = register("item.armor.equip_chain");
    /** A stuck projectile's sound. */
    public static final SoundEvent f_11685_ = register("entity.projectile.hit_ground");
    /** A thrown blade is used up. */
    public static final SoundEvent f_12018_ = register("entity.item.break");
    /** A projectile hits an entity. */
    public static final SoundEvent f_12317_ = register("entity.projectile.hit");
    /** A projectile sticks in a block. */
    public static final SoundEvent f_12515_ = register("entity.projectile.stick");
    /** A blade is thrown. */
    public static final SoundEvent f_12520_ = register("entity.projectile.throw");
    /** Fertilizer grows a block. */
    public static final SoundEvent f_144074_ = register("item.bone_meal.use");

    // Looked up by name with ForgeRegistries.SOUND_EVENTS.getValue.
    static {
        register("block.furnace.fire_crackle");
        register("block.blastfurnace.fire_crackle");
        register("entity.villager.no");
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return ForgeRegistries.SOUND_EVENTS.register(id, new SoundEvent(id));
    }
}
