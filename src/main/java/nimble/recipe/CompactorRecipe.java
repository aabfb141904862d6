/*
 * Defines a compactor recipe that turns a minimum count of one ingredient in slot 0 into a copy of
 * an output stack, along with its compressing time. The Serializer builds recipes from JSON keys
 * and moves them over the network in a fixed order: ingredient, count, output, time. Type and
 * Serializer each hold one shared instance, which every recipe returns from its type and
 * serializer methods.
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

public class CompactorRecipe implements Recipe<SimpleContainer> {
    private final Ingredient inputItem;
    /**
     * The minimum stack size that slot 0 must hold; matching checks this count but never takes any
     * items.
     */
    private final int input_count;
    private final ItemStack output;
    private final ResourceLocation id;
    /**
     * Handed out unchanged through getCompressingTime; this class gives it no unit.
     */
    private final int compressingtime;

    public CompactorRecipe(Ingredient inputItem,int input_count, ItemStack output, ResourceLocation id, int compressingTime) {
        this.inputItem = inputItem;
        this.input_count = input_count;
        this.output = output;
        this.id = id;
        this.compressingtime = compressingTime;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Always false on the client, so matching is decided only on the server.
        if (level.f_46443_) {
            return false;
        }
        // Both the count and the ingredient must pass: with ingredient_count 9, a slot holding 8
        // fitting items fails, and 9 or more pass.
        return container.m_8020_(0).m_41613_() >= input_count && inputItem.test(container.m_8020_(0));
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

    public int getCompressingTime() {
        return compressingtime;
    }
    public int getInput_count() {
        return input_count;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return CompactorRecipe.Type.INSTANCE;
    }

    public static class Type implements RecipeType<CompactorRecipe> {
        public static final CompactorRecipe.Type INSTANCE = new CompactorRecipe.Type();
        public static final String ID = "compactor";
    }

    public static class Serializer implements RecipeSerializer<CompactorRecipe> {
        public static final CompactorRecipe.Serializer INSTANCE = new CompactorRecipe.Serializer();
        /**
         * The namespace and path under which this serializer is expected to be registered.
         */
        public static final ResourceLocation ID = new ResourceLocation("geppetto_utilities","compactor");

        @Override
        public CompactorRecipe m_6729_(ResourceLocation recipeID, JsonObject json) {
            // Reads the required keys "output", "ingredient", "ingredient_count" and
            // "compressingtime"; both counts are parsed as ints.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            Ingredient inputItem = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            int input_count = GsonHelper.m_13927_(json,"ingredient_count");
            int compressingtime = GsonHelper.m_13927_(json,"compressingtime");
            return new CompactorRecipe(inputItem, input_count ,output, recipeID,compressingtime);
        }

        @Override
        public @Nullable CompactorRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // Reads in the same order that the writer below uses; changing one side without the
            // other breaks recipe sync.
            Ingredient inputItem = Ingredient.m_43940_(buffer);
            int input_count = buffer.readInt();
            ItemStack output = buffer.m_130267_();
            int compressingtime = buffer.readInt();
            return new CompactorRecipe(inputItem, input_count ,output, recipeID,compressingtime);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, CompactorRecipe recipe) {
            recipe.inputItem.m_43923_(buffer);
            // The count goes right after the ingredient, before the output stack.
            buffer.writeInt(recipe.input_count);
            buffer.writeItemStack(recipe.output,false);
            buffer.writeInt(recipe.compressingtime);
        }
    }
}
