/*
 * Defines a recipe that looks at container slots 1 to 3 and accepts a stack that either matches
 * one of the recipe's "metals" ingredient stacks or whose own ingredient list, from
 * Operazioni.getIngredientsForItem, holds the same item. Besides up to two outputs, it carries a
 * Converter map from item ids to a target id and count, and an ItemInside id. The helper methods
 * use these two to turn stacks into target stacks and to check or count how many items a given
 * nugget quantity covers. The nested Serializer builds the recipe from JSON and writes and reads
 * it over the network in one fixed order, and the Type and Serializer singletons are what m_6671_
 * and m_7707_ return.
 */
package nimble.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.Tuple;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import obnozo.Operazioni;

public class MetalMeltingFurnaceRecipe implements Recipe<SimpleContainer> {

    private final NonNullList<Ingredient> inputsItem;
    private final ItemStack output1;
    private final ItemStack output2;
    private final ResourceLocation id;
    /**
     * Maps the full registry id string of a source item to a pair of target item id and count per
     * source item; lookups use ForgeRegistries.ITEMS.getKey(...).toString(), so keys only match
     * when written in that "namespace:path" form.
     */
    private final Map<String,Tuple<String,Integer>> Converter;
    /**
     * Id string of the item the three quantity helpers short-circuit on: reverseConvertItemOutput
     * returns true, getItemQuantityByNugget returns the quantity unchanged,
     * getQuantityForConversion returns 1.
     */
    private final String ItemInside;

    public MetalMeltingFurnaceRecipe(NonNullList<Ingredient> inputsItem, ItemStack output1,
                              ItemStack output2, Map<String,Tuple<String,Integer>> Converter, String ItemInside, ResourceLocation id) {
        this.inputsItem = inputsItem;
        this.output1 = output1;
        this.output2 = output2;
        this.Converter = Converter;
        this.ItemInside = ItemInside;
        this.id = id;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Returns false whenever level.f_46443_ is set, so the later cast to ServerLevel is only
        // reached past this check.
        if (level.f_46443_) {
            return false;
        }
        // Only slots 1, 2 and 3 are examined; slot 0 never takes part in matching.
        List<ItemStack> items =List.of(container.m_8020_(1),container.m_8020_(2),container.m_8020_(3));

        for (ItemStack itemStack : items) {
            if (itemStack.m_41619_()) { continue; } // skip empty stacks
            // The item's own ingredient list, used below for the second-level check against each
            // recipe stack.
            List<Ingredient> ingredientsItem = Operazioni.getIngredientsForItem((ServerLevel) level, itemStack);

            for (Ingredient itemIngredienti: inputsItem) {
                for (ItemStack iIngredienti: itemIngredienti.m_43908_()) {
                    // First level: the container stack matches when m_41656_ holds between it and
                    // any stack listed by a recipe ingredient.
                    if (ItemStack.m_41656_(itemStack,iIngredienti)) {
                        return true;
                    }
                    // scende un livello per cercare ulteriori ingredienti
                    for (Ingredient itemIngredient: ingredientsItem) {
                        for (int x = 0; x < itemIngredient.m_43908_().length; x++) {
                            // The second level compares only m_41720_ of each stack, so counts and
                            // other stack data are ignored; the first hit in any slot returns true
                            // at once, so with slot 2 matching, slot 3 is never checked.
                            if(itemIngredient.m_43908_()[x].m_41720_().equals(iIngredienti.m_41720_())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Reached when nothing matched in any slot, including when all three slots are empty.
        return false;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // A copy, so callers can change the result without altering the recipe's stored output.
        return output1.m_41777_();
    }

    /**
     * Accepts any grid size.
     */
    public boolean m_8004_(int width, int height) {
        return true;
    }
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return output1.m_41777_();
    }
    @Override
    public ResourceLocation m_6423_() {
        return id;
    }
    public NonNullList<Ingredient> getIngredienti() {
        // Returns the list itself; the Serializer writes its contents from here.
        return inputsItem;
    }
    public String getItemInside() {
        return ItemInside;
    }
    public ItemStack getOutput1() {
        return output1.m_41777_();
    }
    public ItemStack getOutput2() {
        return output2.m_41777_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MetalMeltingFurnaceRecipe.Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return MetalMeltingFurnaceRecipe.Type.INSTANCE;
    }
    public Map<String,Tuple<String,Integer>> getConverter() {
        return Converter;
    }
    public ItemStack convertItemToRightItem(ItemStack item) {
        // Verifica se l'item esiste nella mappa, altrimenti ritorna l'item attuale
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item.m_41720_());
        if (id != null && Converter.containsKey(id.toString())) {
            // The target item is looked up by the tuple's string part and the count scaled by the
            // stack size: an entry mapping A to (B, 9) turns a stack of 2 A into a new stack of 18
            // B.
            return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(Converter.get(id.toString()).m_14418_())),Converter.get(id.toString()).m_14419_()*item.m_41613_());
        } else {
            // Stacks with no entry come back as the same instance, not a copy.
            return item;
        }
    }

    public boolean reverseConvertItemOutput(boolean output1, Item item, int nNuggetsQuantity) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // The ItemInside check comes first, so that item counts as enough whatever quantity is
        // passed.
        if (getItemInside().equals(id.toString())) { return true; }
        // The flag picks which output's count scales the requirement; the parameter shadows the
        // field of the same name.
        ItemStack itemOutput = output1 ? getOutput1(): getOutput2();

        if (id != null && Converter.containsKey(id.toString())) {

            int quantitaNecessariaNugget =  Converter.get(id.toString()).m_14419_() * itemOutput.m_41613_();
            int resto = nNuggetsQuantity - quantitaNecessariaNugget;
            // Example: converter count 9 and chosen output count 2 need 18; a quantity of 20
            // leaves resto 2 and gives true, 17 gives false.
            return resto >= 0;

        } else {
            // Items that are neither ItemInside nor in Converter are never accepted.
            return false;
        }


    }
    public int getItemQuantityByNugget(Item item, int nNuggetsQuantity) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // ItemInside converts one to one, so the quantity is returned as is.
        if (getItemInside().equals(id.toString())) { return nNuggetsQuantity; }
        if (id != null && Converter.containsKey(id.toString())) {
            int quantitaChePuoFare = 0;
            int quantRichiesta = Converter.get(id.toString()).m_14419_();
            // Repeated subtraction counts whole conversions the quantity covers; for a positive
            // count it equals integer division, so 20 with count 9 runs two passes, leaves 2 and
            // returns 2.
            while(nNuggetsQuantity >= quantRichiesta){
                nNuggetsQuantity = nNuggetsQuantity - quantRichiesta;
                quantitaChePuoFare++;
            }
            return quantitaChePuoFare;
        } else {
            // Items with no Converter entry yield 0.
            return 0;
        }

    }
    public int getQuantityForConversion(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        // Per-unit ratio: 1 for ItemInside, the Converter count for mapped items, 0 for anything
        // else, the same ratios getItemQuantityByNugget divides by.
        if (getItemInside().equals(id.toString())) { return 1; }
        if (id != null && Converter.containsKey(id.toString())) {
            return Converter.get(id.toString()).m_14419_();
        } else {
            return 0;
        }

    }
    public static class Type implements RecipeType<MetalMeltingFurnaceRecipe> {
        /**
         * Single shared instance, returned by m_6671_ so every recipe of this kind reports the
         * same type object.
         */
        public static final MetalMeltingFurnaceRecipe.Type INSTANCE = new MetalMeltingFurnaceRecipe.Type();
        public static final String ID = "metal_melting_furnace";
    }

    public static class Serializer implements RecipeSerializer<MetalMeltingFurnaceRecipe> {
        public static final MetalMeltingFurnaceRecipe.Serializer INSTANCE = new MetalMeltingFurnaceRecipe.Serializer();
        public static final ResourceLocation ID = new ResourceLocation("geppetto_utilities","metal_melting_furnace");

        @Override
        public MetalMeltingFurnaceRecipe m_6729_(ResourceLocation recipeID, JsonObject json) {
            // Each element of "metals" is parsed into an Ingredient at the same index; the list is
            // prefilled with Ingredient.f_43901_ so set(x) has a slot to replace.
            JsonArray ingredients = GsonHelper.m_13933_(json, "metals");
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredients.size(), Ingredient.f_43901_);

            for(int x = 0; x < ingredients.size(); x++) {
                inputs.set(x, Ingredient.m_43917_(ingredients.get(x)));
            }

            // Both outputs default to ItemStack.f_41583_ when their key is absent, so a recipe may
            // declare zero, one or two outputs.
            ItemStack output1 =  ItemStack.f_41583_;
            ItemStack output2 =  ItemStack.f_41583_;
            if (json.has("output1")){
                output1 =  ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output1"));
            }
            if (json.has("output2")){
                output2 =  ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output2"));
            }

            JsonArray converterArray = json.getAsJsonArray("converter");


            Map<String, Tuple<String,Integer>> converter = new HashMap<>();

            for (JsonElement converterElement : converterArray) {
                JsonObject converterObject = converterElement.getAsJsonObject();
                // Recupera la chiave (come stringa)
                String key = converterObject.get("item_result").getAsString().split("/")[0];
                String value = converterObject.get("item_result").getAsString().split("/")[1];
                // Inserisci nella mappa
                converter.put(key, new Tuple<>(value,converterObject.get("count").getAsInt()));
            }

            String ItemInside = GsonHelper.m_13906_(json, "item_inside");
            return new MetalMeltingFurnaceRecipe(inputs, output1, output2,converter,ItemInside, recipeID);
        }


        @Nullable
        @Override
        public MetalMeltingFurnaceRecipe m_8005_(ResourceLocation recipeID, FriendlyByteBuf buffer) {
            // Reads in exactly the order m_6178_ writes: ingredient count, ingredients, output1,
            // output2, converter size, entries, ItemInside; a change on one side must be made on
            // the other.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buffer.readInt(), Ingredient.f_43901_);

            for(int x = 0; x < inputs.size(); x++) {
                inputs.set(x, Ingredient.m_43940_(buffer));
            }

            ItemStack output1 =  buffer.m_130267_();
            ItemStack output2 =  buffer.m_130267_();

            Map<String, Tuple<String,Integer>> converter = new HashMap<>();
            int converterSize = buffer.readInt();
            for (int i = 0; i < converterSize; i++) {
                // Java evaluates arguments left to right, so the key string is read before the
                // target string and the count, matching the write order.
                converter.put(buffer.m_130277_(), new Tuple<>(buffer.m_130277_(),buffer.readInt()));
            }
            String itemInside = buffer.m_130277_();
            return new MetalMeltingFurnaceRecipe(inputs, output1, output2,converter,itemInside ,recipeID);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, MetalMeltingFurnaceRecipe recipe) {
            buffer.writeInt(recipe.getIngredienti().size());

            for (Ingredient ingredient : recipe.getIngredienti()) {
                ingredient.m_43923_(buffer);
            }
            // Both outputs are always written, empty or not, so the reader can unconditionally
            // read two stacks; the getters hand over copies.
            buffer.writeItemStack(recipe.getOutput1(), false);
            buffer.writeItemStack(recipe.getOutput2(), false);

            buffer.writeInt(recipe.getConverter().size());
            for (Map.Entry<String, Tuple<String,Integer>> entry : recipe.getConverter().entrySet()) {
                buffer.m_130070_(entry.getKey());
                buffer.m_130070_(entry.getValue().m_14418_());
                buffer.writeInt(entry.getValue().m_14419_());

            }

            // ItemInside goes last, mirroring the final read in m_8005_.
            buffer.m_130070_(recipe.getItemInside());
        }
    }
}
