// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (plain version for running the mod off-game).
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

/** Holds the camera orientation that labels turn to face. */
public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    public Quaternionf m_253208_() {
        // A copy; Minecraft returns its own.
        return new Quaternionf(cameraOrientation);
    }

    public void setCameraOrientation(Quaternionf orientation) {
        cameraOrientation.set(orientation);
    }
}
