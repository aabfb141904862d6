// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** Reads a recipe from its JSON file. */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** Reads a recipe written by m_6178_. */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);

    /** Writes a recipe for the client. */
    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
