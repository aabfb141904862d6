// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

/** The loaded recipes, by id in load order. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Adds a recipe (replacing one with the same id). */
    public void add(Recipe<?> recipe) {
        recipes.put(recipe.m_6423_(), recipe);
    }

    /** Drops every recipe and keeps the given ones. */
    public void replaceRecipes(Map<ResourceLocation, Recipe<?>> byId) {
        recipes.clear();
        byId.values().forEach(this::add);
    }

    /** Every recipe of the type. */
    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> List<T> m_44013_(RecipeType<T> type) {
        List<T> out = new ArrayList<>();
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe.m_6671_() == type) {
                out.add((T) recipe);
            }
        }
        return out;
    }

    /** The first recipe of the type that matches the container. */
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (T recipe : m_44013_(type)) {
            if (recipe.m_5818_(container, level)) {
                return Optional.of(recipe);
            }
        }
        return Optional.empty();
    }
}
