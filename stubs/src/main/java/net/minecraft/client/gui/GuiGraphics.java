// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics (plain version for running the mod off-game; no real drawing).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

/** Records every draw call, in order, into {@link #drawn}. */
public class GuiGraphics {
    private static final int LINE_HEIGHT = 9;
    private static final int ITEM_SIZE = 16;

    /**
     * One draw call. kind is "blit", "fill", "item", "string" or "tooltip"; subject is the texture,
     * stack copy or text; x/y are as given, screenX/screenY after the current pose.
     * For a fill, width/height are x2-x1 and y2-y1.
     */
    public record Drawn(String kind, Object subject, float x, float y, int u, int v, int width, int height, int color,
                        float screenX, float screenY) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", texture, x, y, u, v, width, height, 0);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        // Corners given in reverse order give a negative width or height here; Minecraft sorts
        // them first.
        record("fill", null, x1, y1, 0, 0, x2 - x1, y2 - y1, argb);
    }

    public void m_280203_(ItemStack stack, int x, int y) {
        if (stack == null || stack.m_41619_()) return;
        record("item", stack.m_41777_(), x, y, 0, 0, ITEM_SIZE, ITEM_SIZE, 0);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        String s = text.getString();
        record("tooltip", s, x, y, 0, 0, font.m_92895_(s), LINE_HEIGHT, 0);
    }

    /** Returns the x just past the text. */
    public int drawString(Font font, String text, float x, float y, int color, boolean shadow) {
        int width = font.m_92895_(text);
        record("string", text, x, y, 0, 0, width, LINE_HEIGHT, color);
        return (int) x + width;
    }

    private void record(String kind, Object subject, float x, float y, int u, int v, int width, int height, int color) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
        drawn.add(new Drawn(kind, subject, x, y, u, v, width, height, color, at.x, at.y));
    }
}
