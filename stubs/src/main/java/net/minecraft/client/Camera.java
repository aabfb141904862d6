// Stand-in for Minecraft's net.minecraft.client.Camera (plain version for running the mod off-game).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position;

    public Camera(Vec3 position) {
        this.position = position;
    }

    public Vec3 m_90583_() {
        return position;
    }

    /**
     * Public here; in Minecraft this is protected, and the camera is placed by its setup call.
     */
    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
