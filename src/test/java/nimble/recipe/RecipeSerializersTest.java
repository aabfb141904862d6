/*
 * Checks the mod's six recipe serializers against the recipes that level.m_7465_() has loaded for
 * six recipe types. shown turns a recipe into a list of everything observable about it: its ids
 * and result, each registry item it matches when a four-slot container is filled with 64 of that
 * item, and fields particular to each recipe class. Two recipes can then be compared by value. The
 * network test writes each recipe to a buffer, appends a marker int, reads the recipe back, and
 * requires the marker to follow and shown to match. The JSON test reloads each shipped file with
 * one required key removed at a time and expects a RuntimeException.
 */
package nimble.recipe;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import host.Host;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Raw types let one loop handle serializers and recipes of every generic type.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class RecipeSerializersTest {
    static final ServerLevel level = Host.newLevel();

    /** All a recipe shows: id, result, every item it accepts, and its own times, counts and extra results. */
    static List<Object> shown(Recipe r) {
        // The m_8043_(null) result is compared as text because ItemStack does not define value
        // equality.
        List<Object> out = new ArrayList<>(List.of(r.m_6423_(), r.m_6671_(), r.m_8043_(null).toString()));
        // Each registered item fills all four slots in turn, and the items for which m_5818_ is
        // true are appended in registry order. A round-tripped recipe must therefore accept
        // exactly the same items.
        for (Item item : ForgeRegistries.ITEMS.getEntries().stream().map(e -> e.getValue()).toList()) {
            SimpleContainer c = new SimpleContainer(4);
            for (int i = 0; i < 4; i++)
                c.m_6836_(i, new ItemStack(item, 64));
            if (r.m_5818_(c, level))
                out.add(item);
        }
        // Class-specific values are appended last, so a serializer that drops one of these fields
        // fails the comparison even when matching is unchanged.
        if (r instanceof KettleRecipe k)
            out.addAll(List.of(k.getCookingtime(), k.getExperienceRelase()));
        if (r instanceof PressureOvenRecipe p)
            out.addAll(List.of(p.getPressingTime(), p.getExperienceRelase()));
        if (r instanceof CompactorRecipe c)
            out.addAll(List.of(c.getCompressingTime(), c.getInput_count()));
        if (r instanceof DryerRecipe d)
            out.add(d.getResult2Item(null).toString());
        if (r instanceof MetalMeltingFurnaceRecipe m)
            out.addAll(List.of(m.getOutput2().toString(), m.getConverter(), m.getItemInside(), m.getIngredienti().size()));
        return out;
    }

    static JsonObject shipped(Recipe r) {
        // The file name is the recipe id's path under the mod's recipe folder on the test
        // classpath. A missing file makes getResourceAsStream return null, and the reader
        // constructor then throws.
        String file = "/data/geppetto_utilities/recipes/" + r.m_6423_().m_135815_() + ".json";
        return JsonParser.parseReader(new InputStreamReader(RecipeSerializersTest.class.getResourceAsStream(file),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static List<RecipeSerializer> ours() {
        // Keeps the serializers registered under the geppetto_utilities namespace. The count check
        // fails when one is added or removed until the expected 6 is updated.
        List<RecipeSerializer> ours = ForgeRegistries.RECIPE_SERIALIZERS.getEntries().stream()
                .filter(e -> e.getKey().toString().startsWith("geppetto_utilities:")).map(e -> (RecipeSerializer) e.getValue()).toList();
        assertEquals(6, ours.size());
        return ours;
    }

    static List<Recipe> loaded(RecipeSerializer<?> serializer) {
        List<Recipe> found = new ArrayList<>();
        // Serializers are matched by identity across all six types. The emptiness check guarantees
        // that every serializer is exercised by at least one loaded recipe.
        for (RecipeType<?> type : List.of(KettleRecipe.Type.INSTANCE, DryerRecipe.Type.INSTANCE, PressureOvenRecipe.Type.INSTANCE,
                CompactorRecipe.Type.INSTANCE, WoodcutterRecipe.Type.INSTANCE, MetalMeltingFurnaceRecipe.Type.INSTANCE))
            for (Recipe r : (List<Recipe>) level.m_7465_().m_44013_((RecipeType) type))
                if (r.m_7707_() == serializer)
                    found.add(r);
        assertFalse(found.isEmpty(), "no recipe loaded for " + serializer);
        return found;
    }

    @Test
    void everyRecipeTypeCrossesTheNetworkUnchanged() {
        for (RecipeSerializer s : ours())
            for (Recipe r : loaded(s)) {
                FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
                s.m_6178_(buf, r);
                // The marker must be the next int read after the recipe. A reader that consumes
                // more or fewer bytes than the writer produced fails here, before contents are
                // compared.
                buf.writeInt(0x5EA1);
                Recipe back = s.m_8005_(r.m_6423_(), buf);
                assertEquals(0x5EA1, buf.readInt(), r.m_6423_() + " read back a different length");
                assertEquals(shown(r), shown(back));
            }
    }

    @Test
    void missingRequiredKeyFailsAndDryerResultsAreOptional() {
        // These keys may be absent. Every other top-level key of a shipped file must be required
        // by its serializer.
        Set<String> optional = Set.of("type", "result1", "result2", "output1", "output2");
        for (RecipeSerializer s : ours())
            for (Recipe r : loaded(s))
                for (String key : shipped(r).keySet())
                    if (!optional.contains(key)) {
                        // A fresh copy is parsed for each key, so exactly one key is missing per
                        // attempt.
                        JsonObject json = shipped(r);
                        json.remove(key);
                        assertThrows(RuntimeException.class, () -> s.m_6729_(r.m_6423_(), json),
                                r.m_6423_() + " loaded without " + key);
                    }
        // Uses the first loaded dryer recipe's JSON with both results removed. It must still load,
        // and both results must report m_41619_ as true.
        JsonObject dryer = shipped(loaded(DryerRecipe.Serializer.INSTANCE).get(0));
        dryer.remove("result1");
        dryer.remove("result2");
        DryerRecipe recipe = DryerRecipe.Serializer.INSTANCE.m_6729_(new ResourceLocation("geppetto_utilities", "bare"), dryer);
        assertTrue(recipe.getResult1Item(null).m_41619_() && recipe.getResult2Item(null).m_41619_());
    }
}
