// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister (plain version for running the mod off-game).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Collects suppliers under a mod id; once attached to the mod bus it registers them, in order, when its registry fires. */
public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;
    private boolean registered;

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    @SuppressWarnings("unchecked")
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        // Only the registries listed in ForgeRegistries are found, so any other key throws,
        // whereas Forge accepts any registry key, vanilla ones included.
        return new DeferredRegister<>((ForgeRegistry<T>) ForgeRegistries.byKey(key), modId);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered)
            throw new IllegalStateException("Cannot add " + name + " after " + registry + " fired registration");
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        for (RegistryObject<T> existing : entries.keySet())
            if (existing.getId().equals(object.getId()))
                throw new IllegalArgumentException("Duplicate registration " + name);
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /** Attaches this register to the mod bus, so its entries are registered when its registry fires. */
    public void register(IEventBus modBus) {
        if (attached)
            throw new IllegalStateException("Already attached to a bus");
        attached = true;
        modBus.addListener(this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (event.getForgeRegistry() != registry || registered)
            return;
        registered = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            if (value == null)
                throw new NullPointerException("Supplier of " + e.getKey().getId() + " gave null");
            e.getKey().bind(registry.register(e.getKey().getId(), value));
        }
    }
}
