// Stand-in for Forge's net.minecraftforge.client.event.EntityRenderersEvent (plain version for running the mod off-game).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    /** Posted on the mod bus during client loading to tie renderers to their types. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                BlockEntityRendererProvider<T> provider) {
            BlockEntityRenderers.register(type, provider);
        }
    }

    /** Posted on the mod bus for model layer definitions; this stand-in has none. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
    }
}
