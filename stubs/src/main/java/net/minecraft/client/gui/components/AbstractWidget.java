// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget (plain version for running the mod off-game).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A rectangle on the screen that draws itself and reacts to the mouse and keys. */
public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    public boolean visible = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }

    protected abstract void m_168797_(NarrationElementOutput output);

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (visible) m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** Input defaults: not handled, so the screen offers it to the next widget. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Always false here; Minecraft's widget handles a valid click inside it and returns true.
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
