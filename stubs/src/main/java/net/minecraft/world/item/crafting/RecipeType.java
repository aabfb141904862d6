// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

/** A kind of recipe; recipes are grouped by it. */
public interface RecipeType<T extends Recipe<?>> {
    /** Crafting-table recipes. */
    RecipeType<CraftingRecipe> f_44107_ = new RecipeType<>() {
        @Override
        public String toString() {
            // Gives "minecraft:crafting"; Minecraft's type gives "crafting".
            return "minecraft:crafting";
        }
    };
}
