/*
 * Draws a blade projectile by rendering the item stack it carries, not a textured arrow model. Two
 * rotations are applied to the PoseStack, then a wobble while the shake value is positive, then a
 * 1.5 scale, and finally the item draw, all between the opening and closing stack calls.
 */
package nimble.entity.rendering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

import nimble.entity.custom.BladeProjectileEntity;

public class BladeProjectileEntityRenderer extends ArrowRenderer<BladeProjectileEntity> {
	/**
	 * Taken from the renderer context once at construction and reused for every draw.
	 */
	ItemRenderer itemRenderer;

	public BladeProjectileEntityRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.itemRenderer = context.m_174025_();
	}

	@Override
	public void m_7392_(BladeProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
			MultiBufferSource bufferSource, int packedLight) {
		poseStack.m_85836_();
		// Each angle combines partialTicks with the entity's previous and current reading, less a
		// fixed offset: 90 degrees for yaw and 45 for pitch.
		poseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
		poseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) - 45.0F));
		// Once this value drops to zero or below, no wobble is added. Above zero, the wobble angle
		// is scaled by the value itself, so it fades out as the value falls.
		float shake = entity.f_36706_ - partialTicks;
		if (shake > 0.0F) {
			float wobble = -Mth.m_14031_(shake * 3.0F) * shake;
			poseStack.m_252781_(Axis.f_252403_.m_252977_(wobble));
		}

		// Applied after the rotations, so the item is enlarged by half along its own rotated axes.
		poseStack.m_85841_(1.5F, 1.5F, 1.5F);
		this.itemRenderer.m_269128_(entity.getItemStack(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack,
				bufferSource, entity.m_9236_(), 0);
		poseStack.m_85849_();
	}

	@Override
	public ResourceLocation m_5478_(BladeProjectileEntity entity) {
		return null;
	}
}
