// Stand-in for Forge's net.minecraftforge.client.model.generators.ItemModelProvider (plain version for running the mod off-game).
package net.minecraftforge.client.model.generators;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Item models of one mod: registerModels() fills builders, running the provider writes each to
 * {@code <output>/assets/<namespace>/models/<path>.json}. A name without a folder goes in {@code item/}.
 */
public abstract class ItemModelProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    protected final String modid;
    protected final ExistingFileHelper existingFileHelper;
    private final PackOutput output;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    /** The builder for a model name ("name", "folder/name" or "ns:folder/name"); the same name gives the same builder. */
    public ItemModelBuilder getBuilder(String path) {
        ResourceLocation given = path.contains(":") ? new ResourceLocation(path) : new ResourceLocation(modid, path);
        ResourceLocation location = given.m_135815_().contains("/") ? given
                : new ResourceLocation(given.toString().substring(0, given.toString().indexOf(':')), "item/" + given.m_135815_());
        // Unlike Forge, the location is not passed to ExistingFileHelper.trackGenerated.
        return generatedModels.computeIfAbsent(location, ItemModelBuilder::new);
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public ResourceLocation mcLoc(String path) {
        return new ResourceLocation("minecraft", path);
    }

    public ResourceLocation modLoc(String path) {
        return new ResourceLocation(modid, path);
    }

    /** Writes the models built so far (by helpers called before) plus those of registerModels(), then starts afresh. */
    @Override
    public void run() throws IOException {
        // Forge clears its builders before registerModels(), dropping any made earlier; this one
        // keeps them and clears afterwards.
        registerModels();
        for (ItemModelBuilder builder : generatedModels.values()) {
            String id = builder.getLocation().toString();
            String namespace = id.substring(0, id.indexOf(':'));
            Path file = output.getOutputFolder().resolve("assets").resolve(namespace).resolve("models")
                    .resolve(builder.getLocation().m_135815_() + ".json");
            Files.createDirectories(file.getParent());
            try (Writer w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                GSON.toJson(builder.toJson(), w);
            }
        }
        generatedModels.clear();
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
