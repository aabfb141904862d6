// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ArrowRenderer (plain version for running the mod off-game).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.projectile.AbstractArrow;

/**
 * Draws nothing, unlike Minecraft's arrow.
 */
public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
