/*
 * Draws a kettle's contents each frame: a flat water-textured square tinted by the biome colour at
 * the kettle's position, with the input and output items floating above it. The render method
 * reads the biome and game time from the block entity and calls renderWaterSurface, which emits
 * four corners through drawVertex. It then places each item with scale, offset and turn steps on
 * the shared pose stack. The sprite is fetched once in the constructor and reused every frame.
 */
package nimble.block.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;

import nimble.block.entity.KettleBlockEntity;

public class KettleBlockEntityRenderer implements BlockEntityRenderer<KettleBlockEntity> {

    private final BlockEntityRendererProvider.Context context;
    private final TextureAtlasSprite waterTexture;

    public KettleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
        this.waterTexture = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("minecraft", "block/water_still"));
    }

    @Override
    public void m_6922_(KettleBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity == null) {
            return;
        }
        BlockPos pos = blockEntity.m_58899_();
        Biome biome = blockEntity.m_58904_().m_204166_(pos).m_203334_();
        // Packed RGB int that drawVertex later splits into channels to tint the surface.
        int waterColor = biome.m_47560_();
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();

        poseStack.m_85836_();
        // Drawn before the 0.7 scale and the offsets below, so the surface uses unscaled
        // coordinates.
        renderWaterSurface(poseStack, bufferSource, packedLight, waterColor);
        long gameTime = blockEntity.m_58904_().m_46467_();
        // Bobs the items by at most 0.01. The sine repeats about every 63 ticks, and at a time of
        // 15.7 it is near 1, adding 0.01. Adding partialTicks keeps the motion smooth between
        // ticks.
        float oscillation = (float) Math.sin((gameTime + partialTicks) * 0.1) * 0.01F;

        poseStack.m_85841_(0.7F, 0.7F, 0.7F);
        // The 0.7 scale was applied first, so these offsets are scaled too: 1.29 becomes about
        // 0.903 above the origin, and 0.45 becomes 0.315.
        poseStack.m_252880_(0.45F, 1.29F + oscillation, 0.35F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        if (blockEntity.getItemInInput() != null) {
            itemRenderer.m_269128_(blockEntity.getItemInInput(), ItemDisplayContext.GROUND, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), 0);
        }
        // Cancels the earlier 90 degree turn so that the 0.6 step runs along the unturned axes.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
        poseStack.m_252880_(0.6F, 0.0F, 0.6F);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
        if (blockEntity.getItemInOutput() != null) {
            itemRenderer.m_269128_(blockEntity.getItemInOutput(), ItemDisplayContext.GROUND, packedLight, packedOverlay, poseStack, bufferSource, blockEntity.m_58904_(), 0);
        }
        // Pairs with the m_85836_ call above, so the scale, offsets and turns made between them do
        // not carry into what is drawn next.
        poseStack.m_85849_();
    }

    private void renderWaterSurface(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int waterColor) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110466_());
        float altezza = 0.9F;
        // The square runs from 0.125 to 0.875 on x and z at height 0.9. The corners go round the
        // edge in order and each takes the sprite bound on the same side, so swapping two would
        // make the edges cross.
        drawVertex(poseStack, vertexConsumer, 0.875F, altezza, 0.875F, waterTexture.m_118409_(), waterTexture.m_118411_(), packedLight, waterColor);
        drawVertex(poseStack, vertexConsumer, 0.875F, altezza, 0.125F, waterTexture.m_118409_(), waterTexture.m_118412_(), packedLight, waterColor);
        drawVertex(poseStack, vertexConsumer, 0.125F, altezza, 0.125F, waterTexture.m_118410_(), waterTexture.m_118412_(), packedLight, waterColor);
        drawVertex(poseStack, vertexConsumer, 0.125F, altezza, 0.875F, waterTexture.m_118410_(), waterTexture.m_118411_(), packedLight, waterColor);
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
        int bLight = level.m_45517_(LightLayer.BLOCK, pos);
        int sLight = level.m_45517_(LightLayer.SKY, pos);
        return LightTexture.m_109885_(bLight, sLight);
    }
}
