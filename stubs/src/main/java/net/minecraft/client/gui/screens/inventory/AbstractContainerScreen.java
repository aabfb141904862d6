// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (plain version for running the mod off-game).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A screen over a menu: a panel of imageWidth x imageHeight centred in the window, the menu's slots
 * drawn at their positions inside it, and the title and inventory labels.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static final int LABEL_COLOR = 0x404040;

    protected final T f_97732_;
    private final Component inventoryTitle;
    /**
     * Fixed here; in Minecraft the panel size is protected and subclasses may change it.
     */
    private final int imageWidth = 176;
    private final int imageHeight = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    private final int inventoryLabelX = 8;
    protected int f_97731_ = imageHeight - 94;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.inventoryTitle = Component.m_237115_("container.inventory");
    }

    public T getMenu() {
        return f_97732_;
    }

    private int leftPos() {
        return (f_96543_ - imageWidth) / 2;
    }

    private int topPos() {
        return (f_96544_ - imageHeight) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** The background first, then the widgets, the slots' items and the two labels. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        int left = leftPos();
        int top = topPos();
        for (Slot slot : f_97732_.f_38839_) {
            graphics.m_280203_(slot.m_7993_(), left + slot.x, top + slot.y);
        }
        graphics.drawString(f_96547_, m_96636_().getString(), left + f_97728_, top + f_97729_, LABEL_COLOR, false);
        graphics.drawString(f_96547_, inventoryTitle.getString(), left + inventoryLabelX, top + f_97731_, LABEL_COLOR, false);
    }

    /** Keys go to the widgets first; Escape (GLFW 256) otherwise closes the menu through the player. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        // The inventory key does not close the menu here, as it does in Minecraft.
        if (keyCode == 256 && f_96541_ != null && f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.m_6915_();
            return true;
        }
        return false;
    }

    /** The tooltip of the item under the mouse, if any. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        int left = leftPos();
        int top = topPos();
        for (Slot slot : f_97732_.f_38839_) {
            int sx = left + slot.x;
            int sy = top + slot.y;
            if (mouseX >= sx && mouseX < sx + 16 && mouseY >= sy && mouseY < sy + 16) {
                ItemStack stack = slot.m_7993_();
                if (!stack.m_41619_()) {
                    // Shows the item's string form; Minecraft shows the stack's full tooltip.
                    graphics.m_280557_(f_96547_, Component.m_237113_(String.valueOf(stack.m_41720_())), mouseX, mouseY);
                }
                return;
            }
        }
    }
}
