// Stand-in for Minecraft's net.minecraft.data.PackOutput (plain version for running the mod off-game).
package net.minecraft.data;

import java.nio.file.Path;

/** Where a data run writes its pack files. */
public class PackOutput {
    private final Path outputFolder;

    public PackOutput(Path outputFolder) {
        this.outputFolder = outputFolder;
    }

    public Path getOutputFolder() {
        return outputFolder;
    }
}
