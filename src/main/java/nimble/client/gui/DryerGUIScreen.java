/*
 * Shows the dryer's container screen. m_7856_ sets the label offsets after sizing, and m_7286_
 * draws the 176x166 background centered in the window. m_88315_ renders the slots via super, adds
 * a progress arrow whose width the menu supplies, and ends with the tooltip so it stays on top.
 * Escape closes the container.
 */
package nimble.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.world.DryerGUIMenu;

public class DryerGUIScreen extends AbstractContainerScreen<DryerGUIMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities", "textures/gui/dryer.png");

    public DryerGUIScreen(DryerGUIMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.f_97729_ = 7;
        // Centers the text from m_96636_ in the panel: with a 60-pixel string, x = 88 - 30 = 58.
        this.f_97728_ = 88 - f_96547_.m_92895_(m_96636_().getString()) / 2;
        this.f_97731_ = 73;
        this.W = this.f_96543_;
        this.H = this.f_96544_;
        this.CentroX = this.W / 2;
        this.CentroY = this.H / 2 + 15;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        m_280273_(graphics);
        // The same centering is recomputed every frame, so the panel follows a window resize
        // without any cached state.
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 166) / 2;
        graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 166);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        int i = (this.f_96543_ - 176) / 2;
        int j = (this.f_96544_ - 166) / 2;
        // The arrow sits at panel offset (56, 34) and is taken from texture column 177. Its drawn
        // width follows getScaledProgress(), so an empty value shows no arrow.
        graphics.m_280218_(TEXTURE, i + 56, j + 34, 177, 0, this.f_97732_.getScaledProgress(), 16);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape (GLFW key 256) closes the container and consumes the key. Every other key goes to
        // the default handling.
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
