// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider (plain version for running the mod off-game).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /** What an entity renderer is built with: the client's item renderer. */
    class Context {
        private final ItemRenderer itemRenderer;

        public Context() {
            this(Minecraft.m_91087_().m_91291_());
        }

        public Context(ItemRenderer itemRenderer) {
            this.itemRenderer = itemRenderer;
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }
    }
}
