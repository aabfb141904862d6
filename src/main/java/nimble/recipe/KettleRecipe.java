/*
 * Defines a kettle recipe that turns one ingredient in slot 0 into a copy of an output stack, with
 * a cooking time and an experience amount. The Serializer takes these values from the required
 * JSON keys "output", "ingredient", "cookingtime" and "experience". It sends them over the network
 * as ingredient, output, int time and double experience, and reads them back in the same order.
 * Type and Serializer each hold one shared instance, which every recipe returns.
 */
package nimble.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class KettleRecipe implements Recipe<SimpleContainer> {
    private final Ingredient inputItem;
    private final ItemStack output;
    private final ResourceLocation id;
    /**
     * Handed out through getCookingtime; this class gives it no unit.
     */
    private final int cookingtime;

    /**
     * Handed out through getExperienceRelase; the recipe itself never awards it.
     */
    private final double experienceRelase;

    public KettleRecipe(Ingredient inputItem, ItemStack output, ResourceLocation id, int cookingTime,double experienceRelase) {
        this.inputItem = inputItem;
        this.output = output;
        this.id = id;
        this.cookingtime = cookingTime;
        this.experienceRelase = experienceRelase;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Always false on the client, so matching is decided only on the server.
        if (level.f_46443_) {
            return false;
        }
        // Tests only the ingredient, not the count, so a slot holding one fitting item matches.
        return inputItem.test( container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // Returns a copy so callers can change the stack without changing the recipe's output.
        return output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns true for every grid size, since the recipe reads only slot 0.
        return true;
    }
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return output.m_41777_();
    }
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
    public double getExperienceRelase() {
        return experienceRelase;
    }
    public int getCookingtime() {
        return cookingtime;
    }
    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    public static class Type implements RecipeType<KettleRecipe> {
        public static final KettleRecipe.Type INSTANCE = new KettleRecipe.Type();
        public static final String ID = "kettle";
    }

    public static class Serializer implements RecipeSerializer<KettleRecipe> {
        public static final KettleRecipe.Serializer INSTANCE = new KettleRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("geppetto_utilities","kettle");

        @Override
        public KettleRecipe m_6729_(ResourceLocation recipeID, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            Ingredient inputItem = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            int cookingtime = GsonHelper.m_13927_(json,"cookingtime");
            // Experience is read as a double, matching the double written to the network.
            double experienceRelease = GsonHelper.m_144784_(json,"experience");
            return new KettleRecipe(inputItem, output, recipeID,cookingtime,experienceRelease);
        }

        @Override
        public @Nullable KettleRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // Reads in the order that the writer below uses: ingredient, output, int cooking time,
            // double experience.
            Ingredient inputItem = Ingredient.m_43940_(buffer);
            ItemStack output = buffer.m_130267_();
            int cookingtime = buffer.readInt();
            double experienceRelease = buffer.readDouble();
            return new KettleRecipe(inputItem, output, recipeID,cookingtime,experienceRelease);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, KettleRecipe recipe) {
            recipe.inputItem.m_43923_(buffer);
            buffer.writeItemStack(recipe.output,false);
            // The int time must come before the double experience, or the reader would misparse
            // both.
            buffer.writeInt(recipe.cookingtime);
            buffer.writeDouble(recipe.experienceRelase);
        }
    }
}
