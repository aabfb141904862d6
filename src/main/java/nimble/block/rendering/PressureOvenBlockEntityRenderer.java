/*
 * Draws a lava-textured flat surface inside a pressure oven while it is lit. The render method
 * checks the entity and, when getLIT() is true, calls renderLiquidSurface. That method emits four
 * corners through drawVertex with an all-white tint, so the sprite keeps its own colours. The
 * sprite is fetched once in the constructor and reused every frame.
 */
package nimble.block.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;

import nimble.block.entity.PressureOvenBlockEntity;

public class PressureOvenBlockEntityRenderer implements BlockEntityRenderer<PressureOvenBlockEntity> {

    private final BlockEntityRendererProvider.Context context;
    private final TextureAtlasSprite liquidTexture;

    public PressureOvenBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
        this.liquidTexture = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("minecraft", "block/lava_still"));
    }

    @Override
    public void m_6922_(PressureOvenBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // A null entity returns at once, before its position or level is read.
        if (blockEntity == null) {
            return;
        }
        BlockPos pos = blockEntity.m_58899_();
        Biome biome = blockEntity.m_58904_().m_204166_(pos).m_203334_();
        // -1 has all bits set, so every channel in drawVertex comes out as 1.0 and the texture is
        // not tinted.
        int liquidColor = -1;
        Minecraft.m_91087_().m_91291_();
        // An unlit oven draws nothing for that frame.
        if (blockEntity.getLIT()) {
            renderLiquidSurface(poseStack, bufferSource, packedLight, liquidColor);
        }
    }

    private void renderLiquidSurface(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int liquidColor) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110466_());
        // The surface lies at height 0.44 and spans 0.125 to 0.875 on x and z. The corners run
        // round the edge in order, each paired with the sprite bound on the same side, so swapping
        // two would make the edges cross.
        float altezza = 0.44F;
        drawVertex(poseStack, vertexConsumer, 0.875F, altezza, 0.875F, liquidTexture.m_118409_(), liquidTexture.m_118411_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, 0.875F, altezza, 0.125F, liquidTexture.m_118409_(), liquidTexture.m_118412_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, 0.125F, altezza, 0.125F, liquidTexture.m_118410_(), liquidTexture.m_118412_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, 0.125F, altezza, 0.875F, liquidTexture.m_118410_(), liquidTexture.m_118411_(), packedLight, liquidColor);
    }

    private void drawVertex(PoseStack poseStack, VertexConsumer vertexConsumer, float x, float y, float z, float u, float v, int packedLight, int color) {
        // Example: 0x804020 gives red 0x80 = 128, or 128/255 ≈ 0.502. The top byte is ignored and
        // alpha stays 1.0.
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        vertexConsumer.m_252986_(poseStack.m_85850_().m_252922_(), x, y, z)
                     .m_85950_(r, g, b, 1.0F)
                     .m_7421_(u, v)
                     .m_85969_(packedLight)
                     .m_5601_(1.0F, 0.0F, 0.0F)
                     .m_5752_();
    }

    private int getLightLevel(ClientLevel level, BlockPos pos) {
        // Combines the block-layer and sky-layer light readings at pos into one int through
        // LightTexture.m_109885_.
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
