// Stand-in for Minecraft's net.minecraft.data.DataGenerator (plain version for running the mod off-game).
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The providers of a data run, run in the order they were added. */
public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider only when {@code run} is true (e.g. client providers on a client data run). */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run)
            providers.add(provider);
        return provider;
    }

    public List<DataProvider> getProviders() {
        return Collections.unmodifiableList(providers);
    }

    public void run() throws IOException {
        for (DataProvider provider : providers)
            provider.run();
    }
}
