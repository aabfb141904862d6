// Stand-in for Forge's net.minecraftforge.common.data.ExistingFileHelper (plain version for running the mod off-game).
package net.minecraftforge.common.data;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/** Tracks the resources a data run declares as generated, so models may refer to them. */
public class ExistingFileHelper {
    private final Set<String> generated = new LinkedHashSet<>();

    public void trackGenerated(ResourceLocation location, PackType type, String suffix, String prefix) {
        generated.add(type + ":" + location.toString().replaceFirst(":", ":" + prefix + "/") + suffix);
    }
}
