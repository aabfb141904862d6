/*
 * Single-item recipe built on SingleItemRecipe: slot 0 is tested against the ingredient and a
 * match produces the output stack, while m_8042_ offers a stack of the WOODCUTTER block. JSON
 * supplies the ingredient, a result item id and a count, with the group fixed to "misc"; the
 * network form carries ingredient, output and group string.
 */
package nimble.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleItemRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import nimble.init.GeppettoUtilitiesBlocks;

public class WoodcutterRecipe extends SingleItemRecipe {

    /**
     * Own copies of id, input and output, kept alongside the values passed to super; the methods
     * of this class read these.
     */
    private final ResourceLocation id;
    private final Ingredient input;
    private final ItemStack output;

    public WoodcutterRecipe(ResourceLocation id, String group, Ingredient ingredient, ItemStack result) {
        super(WoodcutterRecipe.Type.INSTANCE, WoodcutterRecipe.Serializer.INSTANCE, id, group, ingredient, result);
        this.id = id;
        this.input = ingredient;
        this.output = result;
    }

    public boolean m_5818_(Container inv, Level world) {
        // Unlike the other two recipe classes, there is no level check here, so the test runs the
        // same way for any level.
        return input.test(inv.m_8020_(0));
    }

    public ItemStack m_5874_(Container inv, RegistryAccess registryAccess) {
        // A copy, so callers may alter the result freely.
        return this.output.m_41777_();
    }

    public boolean m_8004_(int width, int height) {
        return true;
    }

    public ItemStack m_8043_(RegistryAccess registryAccess) {
        // Returns the stored stack itself rather than a copy, so callers share that instance.
        return this.output;
    }

    public ResourceLocation m_6423_() {
        return this.id;
    }

    public RecipeSerializer<?> m_7707_() {
        return WoodcutterRecipe.Serializer.INSTANCE;
    }

    public RecipeType<?> m_6671_() {
        return WoodcutterRecipe.Type.INSTANCE;
    }

    public ItemStack m_8042_() {
        // A new stack is built on each call from the registered WOODCUTTER block.
        return new ItemStack(GeppettoUtilitiesBlocks.WOODCUTTER.get());
    }

    public Ingredient getInput() {
        return input;
    }

    public static class Type implements RecipeType<WoodcutterRecipe> {
        public static final WoodcutterRecipe.Type INSTANCE = new WoodcutterRecipe.Type();
        public static final String ID = "woodcutter";
    }

    public static class Serializer implements RecipeSerializer<WoodcutterRecipe> {

        public static final WoodcutterRecipe.Serializer INSTANCE = new WoodcutterRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("geppetto_utilities", "woodcutter");

        @Override
        public WoodcutterRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            Ingredient input = Ingredient.m_43917_(json.get("ingredient"));
            // The result id is looked up in the item registry, and the stack size comes from the
            // integer under "count".
            ItemStack output = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(json.get("result").getAsString())),
                    GsonHelper.m_13927_(json, "count"));
            // Recipes loaded from JSON always get the group "misc"; the network form carries
            // whatever group string the sender held.
            return new WoodcutterRecipe(recipeId, "misc", input, output);

        }

        @Override
        public WoodcutterRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            Ingredient input = Ingredient.m_43940_(buffer);
            ItemStack output = buffer.m_130267_();
            // The group is read last, after ingredient and output, matching the write order in
            // m_6178_.
            String group = buffer.m_130277_();

            return new WoodcutterRecipe(recipeId, group, input, output);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, WoodcutterRecipe recipe) {
            recipe.input.m_43923_(buffer);
            buffer.writeItemStack(recipe.output, false);
            // f_44412_ is written in the position m_8005_ reads back as the group.
            buffer.m_130070_(recipe.f_44412_);
        }
    }
}
