// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (plain version for running the mod off-game).
package net.minecraft.client.renderer;

/** A named kind of buffer; only its identity matters here. */
public class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    /** The buffer the mod draws its water and lava quads into. */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
