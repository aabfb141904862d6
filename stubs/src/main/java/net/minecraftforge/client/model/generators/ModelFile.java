// Stand-in for Forge's net.minecraftforge.client.model.generators.ModelFile (plain version for running the mod off-game).
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/** A reference to a model by its location. */
public abstract class ModelFile {
    private final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }

    /** A model reference taken as given, without checking that the model exists. */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) {
            this(new ResourceLocation(location));
        }

        public UncheckedModelFile(ResourceLocation location) {
            super(location);
        }
    }
}
