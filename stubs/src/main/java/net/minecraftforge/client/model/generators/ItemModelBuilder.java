// Stand-in for Forge's net.minecraftforge.client.model.generators.ItemModelBuilder (plain version for running the mod off-game).
package net.minecraftforge.client.model.generators;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

/** Records an item model's parent, textures and overrides and turns them into the model JSON. */
public class ItemModelBuilder {
    private final ResourceLocation location;
    private ModelFile parent;
    private final Map<String, String> textures = new LinkedHashMap<>();
    private final List<OverrideBuilder> overrides = new ArrayList<>();

    ItemModelBuilder(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    public ItemModelBuilder parent(ModelFile parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Stores the texture with no existence check, unlike the real builder, which throws when the
     * texture is not found in any known resource pack.
     */
    public ItemModelBuilder texture(String key, ResourceLocation texture) {
        textures.put(key, texture.toString());
        return this;
    }

    /** Starts a new override, appended after the earlier ones. */
    public OverrideBuilder override() {
        OverrideBuilder override = new OverrideBuilder();
        overrides.add(override);
        return override;
    }

    /**
     * Emits only parent, textures and overrides; the real builder's JSON can also carry elements,
     * display transforms and other settings.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (parent != null)
            json.addProperty("parent", parent.getLocation().toString());
        if (!textures.isEmpty()) {
            JsonObject tex = new JsonObject();
            textures.forEach(tex::addProperty);
            json.add("textures", tex);
        }
        if (!overrides.isEmpty()) {
            JsonArray list = new JsonArray();
            for (OverrideBuilder o : overrides)
                list.add(o.toJson());
            json.add("overrides", list);
        }
        return json;
    }

    /** One override: the model used when every predicate value is reached. */
    public class OverrideBuilder {
        private ModelFile model;
        private final Map<String, Float> predicates = new LinkedHashMap<>();

        public OverrideBuilder model(ModelFile model) {
            this.model = model;
            return this;
        }

        public OverrideBuilder predicate(ResourceLocation key, float value) {
            predicates.put(key.toString(), value);
            return this;
        }

        public ItemModelBuilder end() {
            return ItemModelBuilder.this;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            JsonObject pred = new JsonObject();
            predicates.forEach(pred::addProperty);
            json.add("predicate", pred);
            if (model != null)
                json.addProperty("model", model.getLocation().toString());
            return json;
        }
    }
}
