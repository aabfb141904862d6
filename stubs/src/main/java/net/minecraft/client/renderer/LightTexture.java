// Stand-in for Minecraft's net.minecraft.client.renderer.LightTexture (plain version for running the mod off-game).
package net.minecraft.client.renderer;

public class LightTexture {
    /** Block light in bits 4-7, sky light in bits 20-23. */
    public static int m_109885_(int blockLight, int skyLight) {
        // Masks both to 0-15; Minecraft shifts them unmasked.
        return (blockLight & 15) << 4 | (skyLight & 15) << 20;
    }
}
