/*
 * Draws the compactor's container screen. m_7856_ places the text labels once the screen has its
 * size, and m_7286_ paints the 176x166 panel centered on the screen. m_88315_ draws the slots
 * through super, then lays a progress arrow sized by the menu over them and draws the hover
 * tooltip last. Escape closes the container at once.
 */
package nimble.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import nimble.world.CompactorGUIMenu;

public class CompactorGUIScreen extends AbstractContainerScreen<CompactorGUIMenu> {
   private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities", "textures/gui/compactor.png");

   public CompactorGUIScreen(CompactorGUIMenu menu, Inventory playerInventory, Component title) {
      super(menu, playerInventory, title);
   }

   protected void m_7856_() {
      super.m_7856_();
       this.f_97729_ = 7;
       // 88 is half the 176-pixel panel width. A 40-pixel-wide string from m_96636_ therefore
       // starts at x 68 and ends up centered.
       this.f_97728_ = 88 - f_96547_.m_92895_(m_96636_().getString()) / 2;
       this.f_97731_ = 73;
       this.W = this.f_96543_;
       this.H = this.f_96544_;
       this.CentroX = this.W / 2;
       this.CentroY = this.H / 2 + 15;
   }

   protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
       m_280273_(graphics);
       // On a 400-wide screen the panel's left edge is (400-176)/2 = 112. The overlay in m_88315_
       // repeats this math so it lines up with the panel.
       int i = (this.f_96543_ - 176) / 2;
       int j = (this.f_96544_ - 166) / 2;
       graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 166);
   }

   @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
       int i = (this.f_96543_ - 176) / 2;
       int j = (this.f_96544_ - 166) / 2;
       // The arrow is cut from u=177 with width getScaledProgress(), so it grows from its left
       // edge. At 0 it draws nothing.
       graphics.m_280218_(TEXTURE, i + 74, j + 34, 177, 0, this.f_97732_.getScaledProgress(), 16);
       this.m_280072_(graphics, mouseX, mouseY);
   }

   public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
      // 256 is GLFW's Escape key code. It closes the container through the player and reports the
      // key as handled instead of passing it on.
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
