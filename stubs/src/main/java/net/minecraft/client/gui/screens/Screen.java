// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen (plain version for running the mod off-game).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A screen with a title, a window size and widgets; input goes to the widgets. */
public abstract class Screen {
    private static final int BACKGROUND_COLOR = 0xC0101010;

    private final Component title;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component m_96636_() {
        return title;
    }

    /** Sizes the screen to the window, drops its widgets and lets it build them again. */
    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    /** Adds a widget once (adding it again keeps it where it is); anything that is not a widget is ignored. */
    protected <W> W m_142416_(W widget) {
        // A repeated add is skipped here; Minecraft adds the widget to its lists again.
        if (widget instanceof AbstractWidget w && !widgets.contains(w)) widgets.add(w);
        return widget;
    }

    protected void m_169413_() {
        widgets.clear();
    }

    /** Dims the whole window behind the panel. */
    public void m_280273_(GuiGraphics graphics) {
        // Fills one flat colour; Minecraft draws a gradient in a level and a dirt texture
        // otherwise.
        graphics.m_280509_(0, 0, f_96543_, f_96544_, BACKGROUND_COLOR);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : List.copyOf(widgets)) widget.render(graphics, mouseX, mouseY, partialTick);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.visible && widget.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.visible && widget.m_7979_(mouseX, mouseY, button, dragX, dragY)) return true;
        }
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.visible && widget.m_6348_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.visible && widget.m_7933_(keyCode, scanCode, modifiers)) return true;
        }
        return false;
    }
}
