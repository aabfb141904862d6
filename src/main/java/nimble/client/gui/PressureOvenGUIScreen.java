/*
 * Renders the pressure oven's container screen over a centered 176x166 panel. It shows a fuel icon
 * and a progress arrow. m_7856_ places the title and inventory labels, and m_7286_ paints the
 * background. Each frame m_88315_ draws the slots through super, sizes both overlays from the
 * menu's getScaledFuel and getScaledProgress, and then draws the tooltip on top. Escape closes the
 * container.
 */
package nimble.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.world.PressureOvenGUIMenu;

public class PressureOvenGUIScreen extends AbstractContainerScreen<PressureOvenGUIMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities", "textures/gui/pressure_oven.png");

    public PressureOvenGUIScreen(PressureOvenGUIMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The title sits at a fixed (5, 5) offset rather than being centered, so its position does
        // not depend on its text width.
        this.f_97729_ = 5;
        this.f_97728_ = 5;
        this.f_97731_ = 73;
        this.W = this.f_96543_;
        this.H = this.f_96544_;
        this.CentroX = this.W / 2;
        this.CentroY = this.H / 2 + 15;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        m_280273_(graphics);
        // Recomputed each call, so the panel stays centered after a resize. A 176-pixel panel on a
        // 500-wide screen starts at x 162.
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 166) / 2;
        graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 166);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 166) / 2;
        // The fuel icon is clipped from the top. At fuel 13 the full icon is drawn, and at 0
        // nothing is drawn because the height is the fuel while v and y shift by the missing rows.
        graphics.m_280218_(TEXTURE, i + 52, j + 36 + (13 - this.f_97732_.getScaledFuel()), 176,
                13 - this.f_97732_.getScaledFuel(), 13, this.f_97732_.getScaledFuel());
        // The arrow is drawn from texture column 190 at panel offset (100, 34) and is 16 pixels
        // tall. Its width follows getScaledProgress(), so it lengthens from the left.
        graphics.m_280218_(TEXTURE, i + 100, j + 34, 190, 0, this.f_97732_.getScaledProgress(), 16);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape (GLFW key 256) closes the container through the player and is reported as
        // handled. Other keys fall through to super.
        if (keyCode == 256) {
            this.f_96541_.f_91074_.m_6915_();
            return true;
        } else {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
    }

    private int CentroX;
    private int CentroY;
    private int W;
    private int H;
}
