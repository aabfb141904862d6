// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderers (plain version for running the mod off-game).
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The renderer provider registered for each block entity type. */
public class BlockEntityRenderers {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        renderers.remove(type);
    }

    /**
     * One render pass step: draws the block entity with its type's renderer (built on first use).
     * Returns false when no renderer is registered for the type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean render(BlockEntityType<?> type, BlockEntity blockEntity, float partialTicks, PoseStack poseStack,
                                 MultiBufferSource buffers, int packedLight, int packedOverlay) {
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return false;
        BlockEntityRenderer renderer = renderers.computeIfAbsent(type, t -> provider.create(new BlockEntityRendererProvider.Context()));
        renderer.m_6922_(blockEntity, partialTicks, poseStack, buffers, packedLight, packedOverlay);
        return true;
    }
}
