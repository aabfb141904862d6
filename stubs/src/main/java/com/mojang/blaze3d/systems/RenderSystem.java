// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem (plain version for running the mod off-game; no real drawing).
package com.mojang.blaze3d.systems;

/** Keeps the render state the mod sets; nothing is drawn. */
public class RenderSystem {
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static boolean blend;

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static void enableBlend() {
        blend = true;
    }

    /**
     * Empty here, unlike Minecraft, which sets the standard alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void disableBlend() {
        blend = false;
    }
}
