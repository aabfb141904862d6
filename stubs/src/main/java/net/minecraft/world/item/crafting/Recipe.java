// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** Whether the container's contents match. */
    boolean m_5818_(C container, Level level);

    /** The result for the container. */
    ItemStack m_5874_(C container, RegistryAccess registryAccess);

    /** Whether the recipe fits a crafting grid of this size. */
    boolean m_8004_(int width, int height);

    /** The result item. */
    ItemStack m_8043_(RegistryAccess registryAccess);

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();
}
