// Stand-in for Minecraft's net.minecraft.data.DataProvider (plain version for running the mod off-game).
package net.minecraft.data;

import java.io.IOException;

/** One generator of a data run: writes its files when run. */
public interface DataProvider {
    void run() throws IOException;

    String getName();
}
