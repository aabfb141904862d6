// Stand-in for Minecraft's net.minecraft.client.gui.Font (plain version for running the mod off-game; no glyphs).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Every character is the same width; text drawn into the world is recorded. */
public class Font {
    private static final int CHAR_WIDTH = 6;

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH
    }

    /** Text drawn with m_271703_; position is where (x, y) lands after the matrix. */
    public record Drawn(String text, float x, float y, int color, boolean shadow, Vector3f position, DisplayMode mode, int packedLight) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /**
     * Every character counts 6 wide here; Minecraft's width depends on the glyphs.
     */
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** Returns the x just past the text. */
    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffers,
                         DisplayMode mode, int backgroundColor, int packedLight) {
        Vector3f position = pose.transformPosition(new Vector3f(x, y, 0));
        drawn.add(new Drawn(text, x, y, color, shadow, position, mode, packedLight));
        return (int) x + m_92895_(text);
    }
}
