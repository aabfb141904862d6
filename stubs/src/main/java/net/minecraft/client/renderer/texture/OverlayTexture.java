// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (plain version for running the mod off-game).
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates: u in the low 16 bits, v in the high ones. */
public class OverlayTexture {
    /** The packed overlay that tints nothing; 0 picks the hurt tint. */
    public static final int f_118083_ = 10 << 16;
}
