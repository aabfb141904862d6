/*
 * Draws the metal melting furnace screen: a centered panel with a fuel gauge and three colored
 * progress strips. It also shows a scrollable 2x2 grid of item buttons built from the menu's
 * getInventarioInterno map. SelectionMaterialInit rebuilds that grid whenever the scroll row
 * AltezzaY changes or the menu's change counter moves. Dragging the scroll thumb sets AltezzaY
 * from the thumb's offset and rebuilds the grid. The scroll state sits in static fields, so every
 * instance shares it; m_7856_ resets the row and recreates the thumb.
 */
package nimble.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Tuple;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec2;

import nimble.world.MetalMeltingFurnaceGUIMenu;

import obnozo.AdvancedButton;
import obnozo.MetalMeltingFurnaceSelectionButton;
import obnozo.Operazioni;
import obnozo.RenderingMethods;

public class MetalMeltingFurnaceGUIScreen extends AbstractContainerScreen<MetalMeltingFurnaceGUIMenu> {
   private static final ResourceLocation TEXTURE = new ResourceLocation("geppetto_utilities",
         "textures/gui/metal_melting_furnace.png");

   public MetalMeltingFurnaceGUIScreen(MetalMeltingFurnaceGUIMenu menu, Inventory playerInventory, Component Title) {
      super(menu, playerInventory, Title);
   }

   @Override
   protected void m_7856_() {
      super.m_7856_();
      this.f_97729_ = 7;
      this.f_97728_ = 4;
      this.f_97731_ = 73;
      this.W = this.f_96543_;
      this.H = this.f_96544_;
      this.CentroX = this.W / 2 + 2;
      this.CentroY = this.H / 2 + 15;
      // The thumb's base position is fixed relative to the screen center. Its vertical offset can
      // move 0 to 21 pixels from there.
      ScrollBarPos = new Vec2(this.CentroX + 56, this.CentroY - 87);
      MinMaxYScrollBar = new Vec2(0, 21);
      // The thumb starts at the top, so the grid does too.
      AltezzaY = 0;
      // The thumb starts at offset 0, drawn from the 12x15 region at u=176. This matches AltezzaY
      // = 0.
      ScrollBar = new RenderingMethods.GuiGraphicsElement(
            new RenderingMethods.GuiGraphicsElement.BLIT_Parametri(CentroX + 56, CentroY - 87, 176, 0, 12, 15, TEXTURE));
      SelectionMaterialInit();
   }

   /**
    * Clears every widget and the button list, then adds at most four buttons. These show the
    * entries starting at row AltezzaY, two per row.
    */
   private void SelectionMaterialInit() {
      this.m_169413_();
      Buttons.clear();
      // Number of scroll steps beyond the first view, one per further row of 2: 10 entries give
      // (10-3)/2 = 3. Fewer than 4 entries give a value below 1, clamped to 0. A scroll position
      // past it, left from a fuller store, is clamped to it.
      MaxAltezzaY = (this.f_97732_.getInventarioInterno().size() - 3) / 2;
      if (MaxAltezzaY < 0)
         MaxAltezzaY = 0;
      if (AltezzaY > MaxAltezzaY)
         AltezzaY = MaxAltezzaY;
      // Copies the map entries into a list so they can be picked by index. The order is the map's
      // iteration order.
      List<Tuple<Item, Integer>> KeySelezionate = new ArrayList<>();
      for (Map.Entry<Item, Integer> inventarioInterno : this.f_97732_.getInventarioInterno().entrySet()) {
         KeySelezionate.add(new Tuple<Item, Integer>(inventarioInterno.getKey(), inventarioInterno.getValue()));
      }
      // Buttons holds the visible slice, already offset by the scroll position
      for (int x = 0; x < 4 && x + (2 * AltezzaY) < this.f_97732_.getInventarioInterno().size(); x++) {
         int index = x + (2 * AltezzaY);
         // Odd slots move 16 pixels right, and slots 2 and 3 move 18 down. Slot 3 therefore sits
         // at (CentroX+38, CentroY-69).
         int posX = CentroX + 22 + (((x % 2) == 1) ? 16 : 0);
         int posY = CentroY - 87 + ((x > 1) ? 18 : 0);
         MetalMeltingFurnaceSelectionButton MMFSB = new MetalMeltingFurnaceSelectionButton(posX,
               posY,
               0, 0,
               Component.m_237113_(""),
               TEXTURE,
               KeySelezionate.get(index).m_14418_(),
               this.f_97732_.blockEntity.m_58899_(),
               KeySelezionate.get(index).m_14419_());
         // The button whose item equals the menu's current output shows its pressed image.
         MMFSB.button.PressedImageCondition = MMFSB.ItemTarget.equals(this.f_97732_.getItemOutput());
         Buttons.add(MMFSB);
         this.m_142416_(MMFSB.button);
      }
   }

   private void B_Seleziona(AdvancedButton button, Item item) {

   }

   @Override
   protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
      m_280273_(graphics);
      int i = (this.f_96543_ - 176) / 2;
      int j = (this.f_96544_ - 166) / 2;
      graphics.m_280218_(TEXTURE, i, j, 0, 0, 176, 166);
   }

   @Override
   public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      super.m_88315_(graphics, mouseX, mouseY, partialTick);
      int i = (this.f_96543_ - 176) / 2;
      int j = (this.f_96544_ - 166) / 2;
      // Unlike the other screens, the icon's rows start at v=16. Fuel 13 draws 13 rows from v=16.
      // Fuel 5 draws 5 rows from v=24, placed 8 pixels lower.
      graphics.m_280218_(TEXTURE, i + 48, j + 16 + (13 - this.f_97732_.getScaledFuel()), 176,
            29 - this.f_97732_.getScaledFuel(), 13, this.f_97732_.getScaledFuel());
      // Three 18x2 strips at panel x 25, 46 and 67 take their color from Operazioni.lerpColor
      // between two fixed ARGB values, driven by getScaledProgress(n). A strip whose value is 0 is
      // not drawn.
      if (this.f_97732_.getScaledProgress(1) != 0)
         graphics.m_280509_(i + 25,
               j + 70,
               i + 43, j + 72,
               Operazioni.lerpColor(0xff88001b, 0xff19a240, this.f_97732_.getScaledProgress(1)));
      if (this.f_97732_.getScaledProgress(2) != 0)
         graphics.m_280509_(i + 46,
               j + 70,
               i + 64, j + 72,
               Operazioni.lerpColor(0xff88001b, 0xff19a240, this.f_97732_.getScaledProgress(2)));
      if (this.f_97732_.getScaledProgress(3) != 0)
         graphics.m_280509_(i + 67,
               j + 70,
               i + 85, j + 72,
               Operazioni.lerpColor(0xff88001b, 0xff19a240, this.f_97732_.getScaledProgress(3)));
      ScrollBar.render(graphics);
      for (int x = 0; x < 4 && x < Buttons.size(); x++) {
         this.m_142416_(Buttons.get(x));
      }
      // Refreshes the pressed state every frame, so a change of output shows without rebuilding
      // the grid.
      for (MetalMeltingFurnaceSelectionButton mmfsb : Buttons) {
         if (mmfsb == null) {
            continue;
         }
         mmfsb.button.PressedImageCondition = mmfsb.ItemTarget.equals(this.f_97732_.getItemOutput());
      }
      // Rebuilds the grid when the menu's getUltimoCambio differs from the value seen last. The
      // cached value starts at 0, so the first differing value triggers a rebuild.
      if (this.ultimoCambio != this.f_97732_.getUltimoCambio()) {
         SelectionMaterialInit();
         this.ultimoCambio = this.f_97732_.getUltimoCambio();
      }
      m_280072_(graphics, mouseX, mouseY);
   }

   /**
    * Static, so all instances share it. It is set when a left drag begins on the thumb and cleared
    * only by a left-button release in m_6348_.
    */
   private static boolean inDragScrollBar = false;

   @Override
   public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
      // Once dragging has started, the thumb follows even when the cursor leaves it. Otherwise the
      // drag must start inside the thumb's 12x15 box at its current offset.
      if (button == 0 && (inDragScrollBar
            || (mouseX > ScrollBarPos.f_82470_ && mouseX < ScrollBarPos.f_82470_ + 12.0f &&
                  mouseY > ScrollBarPos.f_82471_ + ScrollBar.blitParametri.PosOffsetY
                  && mouseY < ScrollBarPos.f_82471_ + 15.0f + ScrollBar.blitParametri.PosOffsetY))) {
         if (!inDragScrollBar)
            ScrollBar.blitParametri.setImage(188, 0, 12, 15, TEXTURE);
         inDragScrollBar = true;
         // Subtracting 7.5, half the thumb's height, centers the thumb on the cursor. A cursor 30
         // pixels below the base gives 22.5, clamped to 21, the bottom.
         float valore = (float) (mouseY - ScrollBarPos.f_82471_ - 7.5);

         valore = Math.max(MinMaxYScrollBar.f_82470_,
               Math.min(MinMaxYScrollBar.f_82471_, valore));

         ScrollBar.blitParametri.setPosOffset(0, valore);
         // The offset as a fraction of the 21-pixel track goes through Operazioni.lerp to a row
         // between 0 and MaxAltezzaY. The result is then rounded, and the grid is rebuilt at once.
         AltezzaY = Math.round(
               Operazioni.lerp(0, MaxAltezzaY, valore / MinMaxYScrollBar.f_82471_));
         SelectionMaterialInit();
      }
      // The drag always continues to super, even when the scroll bar handled it.
      return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
   }

   @Override
   public boolean m_6348_(double mouseX, double mouseY, int button) {
      if (button == 0 && inDragScrollBar) {
         inDragScrollBar = false;
         // Puts back the resting thumb image from u=176 that was replaced at u=188 when the drag
         // began.
         ScrollBar.blitParametri.setImage(176, 0, 12, 15, TEXTURE);
      }

      return super.m_6348_(mouseX, mouseY, button);
   }

   @Override
   public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
      if (keyCode == 256) {
         this.f_96541_.f_91074_.m_6915_();
         return true;
      } else {
         return super.m_7933_(keyCode, scanCode, modifiers);
      }
   }

   private List<MetalMeltingFurnaceSelectionButton> Buttons = new ArrayList<>();
   private int ultimoCambio = 0;

   /**
    * Static scroll state, shared by every instance. m_7856_ recreates ScrollBar and zeroes
    * AltezzaY, and SelectionMaterialInit recomputes MaxAltezzaY.
    */
   private static RenderingMethods.GuiGraphicsElement ScrollBar;
   private static Vec2 ScrollBarPos = new Vec2(0, 0);
   private static Vec2 MinMaxYScrollBar = new Vec2(0, 0);
   private static int AltezzaY = 0;
   private static int MaxAltezzaY = 0;

   private int CentroX;
   private int CentroY;
   private int W;
   private int H;

}
