// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers (plain version for running the mod off-game).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The renderer provider registered for each entity type. */
public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        renderers.remove(type);
    }

    /**
     * One render pass step: draws the entity with its type's renderer (built on first use).
     * Returns false when no renderer is registered for the type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean render(EntityType<?> type, Entity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                                 MultiBufferSource buffers, int packedLight) {
        EntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return false;
        EntityRenderer renderer = renderers.computeIfAbsent(type, t -> provider.create(new EntityRendererProvider.Context()));
        renderer.m_7392_(entity, entityYaw, partialTicks, poseStack, buffers, packedLight);
        return true;
    }
}
