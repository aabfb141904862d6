// Stand-in for Forge's net.minecraftforge.registries.RegistryObject (plain version for running the mod off-game).
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Its id is known at once; its value only once its registry fired registration. */
public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public T get() {
        if (value == null)
            throw new NullPointerException("Registry object not present yet: " + id);
        return value;
    }

    void bind(T value) {
        this.value = value;
    }
}
