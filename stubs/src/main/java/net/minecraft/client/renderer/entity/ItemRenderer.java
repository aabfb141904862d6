// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (plain version for running the mod off-game).
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

/** Records every stack it is asked to draw, with the pose matrix at that moment. */
public class ItemRenderer {
    public record Rendered(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, Matrix4f pose,
                           MultiBufferSource buffers, Level level) {
    }

    public final List<Rendered> rendered = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack,
                          MultiBufferSource buffers, Level level, int seed) {
        if (stack == null || stack.m_41619_()) return;
        rendered.add(new Rendered(stack.m_41777_(), context, packedLight, packedOverlay,
                new Matrix4f(poseStack.m_85850_().m_252922_()), buffers, level));
    }
}
