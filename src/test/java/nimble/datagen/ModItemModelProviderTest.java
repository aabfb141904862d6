/*
 * Checks the item-model JSON produced by the mod's data generation, written into a per-test
 * temporary directory. One test runs the whole data run and follows each armour piece's trim
 * overrides into the trim models they name. The other calls single ModItemModelProvider helpers
 * and compares the exact compact JSON each writes. Both read files through model, which looks
 * under the geppetto_utilities item model folder.
 */
package nimble.datagen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;
import nimble.init.GeppettoUtilitiesBlocks;

class ModItemModelProviderTest {
    /**
     * JUnit creates a new directory for each test, so models from one test never appear in the
     * other.
     */
    @TempDir
    Path out;

    /**
     * A missing file makes Files.readString throw, which fails the test rather than returning
     * null.
     */
    JsonObject model(String name) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve("assets/geppetto_utilities/models/item/" + name + ".json")))
                .getAsJsonObject();
    }

    @Test
    void dataRunWritesArmourModelsWithTrimOverrides() throws IOException {
        Host.runData(out);
        for (String slot : new String[] {"helmet", "chestplate", "leggings", "boots"}) {
            String item = "phantom_membrane_" + slot;
            JsonObject json = model(item);
            assertEquals("geppetto_utilities:item/" + item, json.getAsJsonObject("textures").get("layer0").getAsString());
            // Each armour piece has ten overrides whose trim predicates must rise strictly and end
            // at 1.0.
            assertEquals(10, json.getAsJsonArray("overrides").size());
            float last = 0;
            for (JsonElement o : json.getAsJsonArray("overrides")) {
                float trim = o.getAsJsonObject().getAsJsonObject("predicate").get("minecraft:trim_type").getAsFloat();
                assertTrue(trim > last, item + " trims out of order");
                last = trim;
                String trimModel = o.getAsJsonObject().get("model").getAsString();
                // For a model id of the form prefix + material + "_trim", cutting the prefix and
                // the last five characters leaves just the material.
                String material = trimModel.substring(("geppetto_utilities:item/" + item + "_").length(), trimModel.length() - 5);
                // Every override must point to a model that exists, with the piece's own texture
                // as layer0 and the vanilla trim texture for that slot and material as layer1.
                JsonObject textures = model(item + "_" + material + "_trim").getAsJsonObject("textures");
                assertEquals("geppetto_utilities:item/" + item, textures.get("layer0").getAsString());
                assertEquals("minecraft:trims/items/" + slot + "_trim_" + material, textures.get("layer1").getAsString());
            }
            assertEquals(1.0f, last);
        }
    }

    @Test
    void helpersWriteTheirModels() throws IOException {
        // Loads the host before the provider is built and the block registry objects are read.
        Host.load();
        ModItemModelProvider provider = new ModItemModelProvider(new PackOutput(out), new ExistingFileHelper());
        provider.evenSimplerBlockItem(GeppettoUtilitiesBlocks.KETTLE);
        provider.trapdoorItem(GeppettoUtilitiesBlocks.DRYER);
        // For the two-argument helpers the second block supplies the texture; for example,
        // wallItem(WOODCUTTER, MANGER) writes woodcutter.json with wall set to block/manger.
        provider.fenceItem(GeppettoUtilitiesBlocks.MANGER, GeppettoUtilitiesBlocks.KETTLE);
        provider.buttonItem(GeppettoUtilitiesBlocks.COMPACTOR, GeppettoUtilitiesBlocks.DRYER);
        provider.wallItem(GeppettoUtilitiesBlocks.WOODCUTTER, GeppettoUtilitiesBlocks.MANGER);
        // The asserts compare compact JSON strings, so key order and the absence of extra keys
        // both matter.
        provider.run();
        assertEquals("{\"parent\":\"geppetto_utilities:block/kettle\"}", model("kettle").toString());
        assertEquals("{\"parent\":\"geppetto_utilities:block/dryer_bottom\"}", model("dryer").toString());
        assertEquals("{\"parent\":\"minecraft:block/fence_inventory\",\"textures\":{\"texture\":\"geppetto_utilities:block/kettle\"}}",
                model("manger").toString());
        assertEquals("{\"parent\":\"minecraft:block/button_inventory\",\"textures\":{\"texture\":\"geppetto_utilities:block/dryer\"}}",
                model("compactor").toString());
        assertEquals("{\"parent\":\"minecraft:block/wall_inventory\",\"textures\":{\"wall\":\"geppetto_utilities:block/manger\"}}",
                model("woodcutter").toString());
    }
}
