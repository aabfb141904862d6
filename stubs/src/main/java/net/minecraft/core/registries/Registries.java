// Stand-in for Minecraft's net.minecraft.core.registries.Registries (plain version for running the mod off-game).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Only two registry keys; Minecraft's Registries defines many more.
 */
public class Registries {
    public static final ResourceKey<Registry<MobEffect>> f_256929_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "mob_effect"));
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
}
