/*
 * Defines a dryer recipe that matches one ingredient in slot 0 and has two result stacks. Assembly
 * and the result item give only the first result; the second is read through getResult2Item. The
 * Serializer reads the results from the optional JSON keys "result1" and "result2" and syncs them
 * over the network as ingredient, first result, second result.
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

public class DryerRecipe implements Recipe<SimpleContainer> {
    private final Ingredient inputItem;
    /**
     * Either result can be the empty stack when its JSON key is missing.
     */
    private final ItemStack output1,output2;
    private final ResourceLocation id;
    public DryerRecipe(Ingredient inputItem, ItemStack output_1, ItemStack output_2, ResourceLocation id) {
        this.inputItem = inputItem;
        this.output1 = output_1;
        this.output2 = output_2;
        this.id = id;
    }

    @Override
    public boolean m_5818_(SimpleContainer sc, Level level ) {
        // Never matches on the client, so matching is decided only on the server.
        if (level.f_46443_) {
            return false;
        }
        // Tests only the ingredient, not the count, so a slot holding one fitting item is enough.
        return this.inputItem.test(sc.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // Returns a copy of the first result only; the second result never comes out of assembly.
        return this.output1.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Returns true for every grid size, since the recipe reads only slot 0.
        return true;
    }
    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.output1.m_41777_();
    }
    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    /**
     * Neither getter uses the registry argument, which lets the network writer pass null.
     */
    public ItemStack getResult1Item(RegistryAccess registryAccess){
        return output1.m_41777_();
    }
    public ItemStack getResult2Item(RegistryAccess registryAccess){
        return output2.m_41777_();
    }
    public static class Type implements RecipeType<DryerRecipe> {
        public static final Type INSTANCE = new Type();

        public static final String ID = "dryer";
    }
    public static class Serializer implements RecipeSerializer<DryerRecipe> {

        public static final Serializer INSTANCE = new Serializer();

        public static final ResourceLocation ID =
                new ResourceLocation("geppetto_utilities","dryer");

        @Override
        public DryerRecipe m_6729_(ResourceLocation recipeID, JsonObject serializedRecipe) {
            // Defaults used when the matching result key is missing from the JSON.
            ItemStack output1 = ItemStack.f_41583_;
            ItemStack output2 = ItemStack.f_41583_;
            if(serializedRecipe.has("result1")){
                output1 = ShapedRecipe.m_151274_(GsonHelper.m_13930_(serializedRecipe, "result1"));
            }
            if(serializedRecipe.has("result2")){
                output2 = ShapedRecipe.m_151274_(GsonHelper.m_13930_(serializedRecipe, "result2"));
            }

            // The "ingredient" key has no default, unlike the two results.
            Ingredient inputItem = Ingredient.m_43917_(GsonHelper.m_13930_(serializedRecipe, "ingredient"));
            return new DryerRecipe(inputItem, output1,output2, recipeID);
        }

        @Override
        public @Nullable DryerRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // Reads in the order that the writer below uses: ingredient, first result, second
            // result.
            Ingredient inputItem = Ingredient.m_43940_(buffer);
            ItemStack output1 = buffer.m_130267_();
            ItemStack output2 = buffer.m_130267_();

            return new DryerRecipe(inputItem, output1,output2, recipeID);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DryerRecipe recipe) {
            recipe.inputItem.m_43923_(buffer);
            // Writes copies made by the getters, so an empty result is still written and keeps the
            // read order intact.
            buffer.writeItemStack(recipe.getResult1Item(null), false);
            buffer.writeItemStack(recipe.getResult2Item(null), false);

        }
    }

}
