// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {
    /** The recipe's ingredients. */
    List<Ingredient> m_7527_();
}
