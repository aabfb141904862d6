/*
 * Defines a single-input recipe: slot 0 of the container is tested against one Ingredient, and a
 * match yields a copy of the output stack. A pressing time and an experience value are carried
 * along and exposed through getters. The Serializer builds the recipe from the JSON keys
 * "ingredient", "output", "pressingtime" and "experience" and sends the same four values over the
 * network in a fixed order; Type and Serializer are single shared instances.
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

public class PressureOvenRecipe implements Recipe<SimpleContainer> {

    private final Ingredient inputItems;
    private final ItemStack output;
    private final ResourceLocation id;
    private final int pressingTime;
    private final double experienceRelase;

    public PressureOvenRecipe(Ingredient inputItems, ItemStack output, ResourceLocation id,int pressingTime,double experienceRelase) {
        this.inputItems = inputItems;
        this.output = output;
        this.id = id;
        this.pressingTime = pressingTime;
        this.experienceRelase = experienceRelase;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Returns false whenever level.f_46443_ is set.
        if (level.f_46443_) {
            return false;
        }

        // Only slot 0 is tested; any other slots in the container are ignored.
        return inputItems.test(container.m_8020_(0));
    }
    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // A copy, so changing the returned stack leaves the recipe's output intact.
        return output.m_41777_();
    }
    /**
     * Accepts any grid size.
     */
    public boolean m_8004_(int width, int height) {
        return true;
    }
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
    public int getPressingTime() {
        return pressingTime;
    }
    @Override
    public RecipeSerializer<?> m_7707_() {
        return PressureOvenRecipe.Serializer.INSTANCE;
    }
    @Override
    public RecipeType<?> m_6671_() {
        return PressureOvenRecipe.Type.INSTANCE;
    }

    public static class Type implements RecipeType<PressureOvenRecipe> {
        public static final PressureOvenRecipe.Type INSTANCE = new PressureOvenRecipe.Type();
        public static final String ID = "pressure_oven";
    }

    public static class Serializer implements RecipeSerializer<PressureOvenRecipe> {
        public static final PressureOvenRecipe.Serializer INSTANCE = new PressureOvenRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("geppetto_utilities", "pressure_oven");

        @Override
        public PressureOvenRecipe m_6729_(ResourceLocation recipeID, JsonObject json) {

            // Output and ingredient are read from nested JSON objects, the time as an integer and
            // the experience as a double.
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            Ingredient inputItems = Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));
            int pressingTime = GsonHelper.m_13927_(json, "pressingtime");
            double experienceRelease = GsonHelper.m_144784_(json, "experience");
            return new PressureOvenRecipe(inputItems, output, recipeID, pressingTime, experienceRelease);
        }


        @Nullable
        @Override
        public PressureOvenRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // The read order of ingredient, output stack, int and double must mirror the write
            // order in m_6178_ below.
            Ingredient inputItems = Ingredient.m_43940_(buffer);


            ItemStack output =  buffer.m_130267_();
            int pressingTime = buffer.readInt();
            double experienceRelease = buffer.readDouble();

            return new PressureOvenRecipe(inputItems,output,recipeID,pressingTime,experienceRelease);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, PressureOvenRecipe recipe) {
            // Reads the private fields directly, which the nested class may do; the order here
            // fixes the wire format.
            recipe.inputItems.m_43923_(buffer);
            buffer.writeItemStack(recipe.output, false);
            buffer.writeInt(recipe.pressingTime);
            buffer.writeDouble(recipe.experienceRelase);

        }
    }
}
