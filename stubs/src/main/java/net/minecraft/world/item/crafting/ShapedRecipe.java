// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A crafting recipe laid out as a pattern of ingredients (width x height, row by row), matched anywhere in a
 * square grid container, also mirrored. Its serializer is registered as {@code minecraft:crafting_shaped}.
 */
public class ShapedRecipe implements CraftingRecipe {
    private static final RecipeSerializer<ShapedRecipe> SERIALIZER = ForgeRegistries.RECIPE_SERIALIZERS
            .register(new ResourceLocation("minecraft", "crafting_shaped"), new Serializer());

    private final ResourceLocation id;
    private final String group;
    private final int width;
    private final int height;
    private final List<Ingredient> ingredients;
    private final ItemStack result;

    private ShapedRecipe(ResourceLocation id, String group, int width, int height, List<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    /** A stack from {@code {"item": id, "count": n}}; the item is required, the count defaults to 1. */
    public static ItemStack m_151274_(JsonObject json) {
        // The result's NBT is never read here, unlike Forge, which also takes an "nbt" field for
        // the stack.
        String id = GsonHelper.m_13906_(json, "item");
        int count = json.has("count") ? GsonHelper.m_13927_(json, "count") : 1;
        if (count < 1) {
            throw new JsonSyntaxException("Invalid count " + count + " for " + id);
        }
        return new ItemStack(Ingredient.itemById(id), count);
    }

    @Override
    public List<Ingredient> m_7527_() {
        return ingredients;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // In this stub only a square container can match, with its side taken from the slot count;
        // Minecraft uses the crafting container's own width and height.
        int side = (int) Math.round(Math.sqrt(container.m_6643_()));
        if (side * side != container.m_6643_()) {
            return false;
        }
        for (int x = 0; x + width <= side; x++) {
            for (int y = 0; y + height <= side; y++) {
                if (matchesAt(container, side, x, y, false) || matchesAt(container, side, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(Container container, int side, int left, int top, boolean mirrored) {
        for (int gx = 0; gx < side; gx++) {
            for (int gy = 0; gy < side; gy++) {
                int px = gx - left;
                int py = gy - top;
                Ingredient wanted = Ingredient.f_43901_;
                if (px >= 0 && py >= 0 && px < width && py < height) {
                    wanted = ingredients.get((mirrored ? width - 1 - px : px) + py * width);
                }
                if (!wanted.test(container.m_8020_(gx + gy * side))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int gridWidth, int gridHeight) {
        return gridWidth >= width && gridHeight >= height;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }

    /** Reads "pattern" (rows of key characters, space for nothing), "key" (character to ingredient) and "result". */
    private static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            key.put(' ', Ingredient.f_43901_);
            // Keys that the pattern never uses are accepted here, whereas Minecraft rejects them.
            for (Map.Entry<String, JsonElement> entry : GsonHelper.m_13930_(json, "key").entrySet()) {
                if (entry.getKey().length() != 1 || entry.getKey().equals(" ")) {
                    throw new JsonSyntaxException("Invalid key '" + entry.getKey() + "' in " + id);
                }
                key.put(entry.getKey().charAt(0), Ingredient.m_43917_(entry.getValue()));
            }
            // Rows are kept as written: Minecraft trims blank outer rows and columns and caps the
            // pattern at three by three, and this stub does neither.
            JsonArray pattern = GsonHelper.m_13933_(json, "pattern");
            int height = pattern.size();
            int width = height == 0 ? 0 : pattern.get(0).getAsString().length();
            if (height == 0 || width == 0) {
                throw new JsonSyntaxException("Empty pattern in " + id);
            }
            List<Ingredient> ingredients = new ArrayList<>();
            for (JsonElement row : pattern) {
                String line = row.getAsString();
                if (line.length() != width) {
                    throw new JsonSyntaxException("Pattern rows differ in width in " + id);
                }
                for (char c : line.toCharArray()) {
                    Ingredient ingredient = key.get(c);
                    if (ingredient == null) {
                        throw new JsonSyntaxException("Pattern uses undefined key '" + c + "' in " + id);
                    }
                    ingredients.add(ingredient);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(id, group, width, height, ingredients, m_151274_(GsonHelper.m_13930_(json, "result")));
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            int width = buffer.readInt();
            int height = buffer.readInt();
            String group = buffer.m_130277_();
            List<Ingredient> ingredients = new ArrayList<>();
            for (int i = 0; i < width * height; i++) {
                ingredients.add(Ingredient.m_43940_(buffer));
            }
            return new ShapedRecipe(id, group, width, height, ingredients, buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            buffer.writeInt(recipe.width);
            buffer.writeInt(recipe.height);
            buffer.m_130070_(recipe.group);
            for (Ingredient ingredient : recipe.ingredients) {
                ingredient.m_43923_(buffer);
            }
            buffer.writeItemStack(recipe.result, false);
        }
    }
}
