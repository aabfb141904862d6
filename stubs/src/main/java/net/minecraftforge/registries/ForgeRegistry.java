// Stand-in for Forge's registry type behind net.minecraftforge.registries.ForgeRegistries (plain version for running the mod off-game).
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Ids to values in registration order; a defaulted registry answers unknown ids/values with its default. */
public class ForgeRegistry<T> {
    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Supplier<? extends T> defaultValue;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey, Supplier<? extends T> defaultValue) {
        this.name = name;
        this.defaultKey = defaultKey;
        this.defaultValue = defaultValue;
    }

    public ResourceLocation getRegistryName() {
        return name;
    }

    /**
     * Accepts entries at any time, whereas Forge locks its registries and refuses direct
     * registration outside its own registration methods.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id))
            throw new IllegalStateException("Duplicate id " + id + " in registry " + name);
        if (byValue.containsKey(value))
            throw new IllegalStateException("Value already registered as " + byValue.get(value) + " in registry " + name);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = value == null ? null : byValue.get(value);
        return id != null ? id : defaultKey;
    }

    public T getValue(ResourceLocation id) {
        T value = byId.get(id);
        return value != null || defaultValue == null ? value : defaultValue.get();
    }

    public Set<Map.Entry<ResourceLocation, T>> getEntries() {
        return Collections.unmodifiableMap(byId).entrySet();
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
