// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient (plain version for running the mod off-game).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/** A set of accepted item stacks; the empty ingredient accepts only an empty stack. */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** The accepted stacks. */
    public ItemStack[] m_43908_() {
        return items;
    }

    /** Accepts a stack of any of the ingredient's items. */
    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (items.length == 0) {
            return stack.m_41619_();
        }
        for (ItemStack item : items) {
            if (stack.m_150930_(item.m_41720_())) {
                return true;
            }
        }
        return false;
    }

    public static Ingredient m_151265_() {
        return f_43901_;
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        List<ItemStack> kept = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) {
                kept.add(stack);
            }
        }
        return kept.isEmpty() ? f_43901_ : new Ingredient(kept.toArray(new ItemStack[0]));
    }

    public static Ingredient m_43929_(ItemLike... items) {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            stacks[i] = new ItemStack(items[i]);
        }
        return m_43927_(stacks);
    }

    /** From {@code {"item": id}} or an array of such objects; an unknown item id fails. */
    public static Ingredient m_43917_(JsonElement json) {
        // Only {"item": id} objects are read here; Minecraft also accepts {"tag": id} entries,
        // which this stub rejects because they have no "item".
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        List<ItemStack> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                stacks.add(new ItemStack(itemOf(element.getAsJsonObject())));
            }
        } else {
            stacks.add(new ItemStack(itemOf(json.getAsJsonObject())));
        }
        return m_43927_(stacks.toArray(new ItemStack[0]));
    }

    private static Item itemOf(JsonObject json) {
        if (!json.has("item")) {
            throw new JsonSyntaxException("Expected an \"item\" in " + json);
        }
        return itemById(json.get("item").getAsString());
    }

    /** The registered item with this id; an unknown id fails. */
    static Item itemById(String id) {
        Item air = Items.f_41852_;
        ResourceLocation location = new ResourceLocation(id);
        Item item = ForgeRegistries.ITEMS.getValue(location);
        // Air given by its own id passes this check and then becomes the empty ingredient;
        // Minecraft instead rejects air in a recipe as an empty ingredient that is not allowed.
        if (item == null || (item == air && !location.equals(ForgeRegistries.ITEMS.getKey(air)))) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        return item;
    }

    /** Writes the stacks: their number, then each stack. */
    public void m_43923_(FriendlyByteBuf buffer) {
        buffer.writeInt(items.length);
        for (ItemStack stack : items) {
            buffer.writeItemStack(stack, false);
        }
    }

    /** Reads what m_43923_ wrote. */
    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int n = buffer.readInt();
        ItemStack[] stacks = new ItemStack[n];
        for (int i = 0; i < n; i++) {
            stacks[i] = buffer.m_130267_();
        }
        return m_43927_(stacks);
    }
}
