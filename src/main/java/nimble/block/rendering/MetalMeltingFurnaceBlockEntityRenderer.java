/*
 * Draws a lava-textured flat surface for a lit furnace, only from its lower half. The render
 * method checks the entity's state and calls renderLiquidSurface, which emits four corners through
 * drawVertex with an all-white tint, so the sprite shows in its own colours. The sprite is fetched
 * once in the constructor and reused every frame.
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
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import nimble.block.entity.MetalMeltingFurnaceBlockEntity;

public class MetalMeltingFurnaceBlockEntityRenderer implements BlockEntityRenderer<MetalMeltingFurnaceBlockEntity> {

    private final BlockEntityRendererProvider.Context context;
    private final TextureAtlasSprite liquidTexture;

    public MetalMeltingFurnaceBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.context = context;
        this.liquidTexture = Minecraft.m_91087_().m_91258_(InventoryMenu.f_39692_).apply(new ResourceLocation("minecraft", "block/lava_still"));
    }

    @Override
    public void m_6922_(MetalMeltingFurnaceBlockEntity blockEntity, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        if (blockEntity == null) {
            return;
        }
        // -1 sets every bit, so drawVertex reads 255 for each channel and the tint becomes 1.0,
        // 1.0, 1.0.
        int liquidColor = -1;
        try {
            // Both conditions must hold, so an unlit furnace or its upper half draws nothing. Any
            // exception from the getters or the drawing is caught and dropped, which ends the call
            // with nothing more drawn.
            if (blockEntity.getLIT() && blockEntity.getHALF().equals(DoubleBlockHalf.LOWER)) {
                renderLiquidSurface(poseStack, bufferSource, packedLight, liquidColor);
            }
        } catch (Exception ex) {
        }
    }

    private void renderLiquidSurface(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int liquidColor) {
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110466_());
        // Height 1.7 puts the surface 0.7 above the lower block's base, inside the space of the
        // block above. The square spans 0.15 to 0.85 on x and z.
        float altezza = 1.7F;
        float v1 = 0.85F;
        float v2 = 0.15F;
        // Corners go round the square's edge in order, each paired with the sprite bound on the
        // same side, so swapping two would make the edges cross.
        drawVertex(poseStack, vertexConsumer, v1, altezza, v1, liquidTexture.m_118409_(), liquidTexture.m_118411_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, v1, altezza, v2, liquidTexture.m_118409_(), liquidTexture.m_118412_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, v2, altezza, v2, liquidTexture.m_118410_(), liquidTexture.m_118412_(), packedLight, liquidColor);
        drawVertex(poseStack, vertexConsumer, v2, altezza, v1, liquidTexture.m_118410_(), liquidTexture.m_118411_(), packedLight, liquidColor);
    }

    private void drawVertex(PoseStack poseStack, VertexConsumer vertexConsumer, float x, float y, float z, float u, float v, int packedLight, int color) {
        // Same split as for any packed RGB int: with -1, each masked byte is 255 and becomes 1.0,
        // while the top byte is dropped.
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
