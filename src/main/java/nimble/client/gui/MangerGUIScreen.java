/*
 * Shows the manger's container screen with a shorter 176x133 panel and no progress overlay.
 * m_7856_ moves the label offsets to fit that height, and m_7286_ centers and draws the panel.
 * m_88315_ renders the slots through super and then the hover tooltip. Escape closes the
 * container.
 */
package nimble.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.world.MangerGUIMenu;

public class MangerGUIScreen extends AbstractContainerScreen<MangerGUIMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities", "textures/gui/manger.png");

    public MangerGUIScreen(MangerGUIMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The labels go lower than in the 166-pixel screens to match this texture. The title's x
        // offset keeps the value from super.
        this.f_97729_ = 22;
        this.f_97731_ = 56;
        this.W = this.f_96543_;
        this.H = this.f_96544_;
        this.CentroX = this.W / 2;
        this.CentroY = this.H / 2 + 15;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        m_280273_(graphics);
        int i = (this.f_96543_ - 176) / 2;
        // Centering uses 133, the panel height here. On a 240-high screen the top is at 53.
        int j = (this.f_96544_ - 133) / 2;
        graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 133);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Draws the tooltip after super has drawn the slots, so it appears above them.
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape (GLFW 256) closes the container and is consumed. Other keys go to super.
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
