/*
 * A widget that draws one of two texture regions and reacts only to a left click inside its own
 * bounds. All settings come once through Builder, whose values the private constructor copies.
 * After that only the public pressed flag can change, and callers flip it to switch images.
 */
package obnozo;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Button drawn from texture regions: the default image, or the pressed one while
 * PressedImageCondition is true. A left click inside it runs onPress.
 */
public class AdvancedButton extends AbstractWidget {
    /**
     * Read on every draw; nothing in this class sets it, so callers control the pressed look.
     */
    public boolean PressedImageCondition = false;

    private final OnPress onPress;
    private final int larghezza;
    private final int altezza;
    private final Image defaultImage;
    private final Image pressedImage;

    private AdvancedButton(Builder builder) {
        super(builder.x, builder.y, builder.width, builder.height, builder.message);
        this.onPress = builder.onPress;
        this.larghezza = builder.width;
        this.altezza = builder.height;
        this.defaultImage = builder.defaultImage;
        this.pressedImage = builder.pressedImage;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Bounds are half open: with x at 10 and a width of 20, a click at 10 up to just under 30
        // hits and 30 misses. Any other button returns false without reaching the superclass.
        if (button == 0 && mouseX >= m_252754_() && mouseX < m_252754_() + larghezza && mouseY >= m_252907_() && mouseY < m_252907_() + altezza) {
            onPress.onPress(this);
            return true;
        }
        return false;
    }

    @Override
    protected void m_87963_(GuiGraphics gg, int MouseX, int MouseY, float partialTick) {
        // Falls back to the default image when no pressed image was set; with neither set, nothing
        // is drawn.
        Image image = PressedImageCondition && pressedImage != null ? pressedImage : defaultImage;
        // Images carry their own screen position, so the widget's x and y matter only for hit
        // testing, not for where the picture appears.
        if (image != null)
            gg.m_280218_(image.texture, image.x, image.y, image.u, image.v, image.width, image.height);
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    public interface OnPress {
        void onPress(AdvancedButton button);
    }

    /**
     * A region of a texture and the screen position it is drawn at.
     */
    public static class Image {
        private final ResourceLocation texture;
        private final int x;
        private final int y;
        private final int u;
        private final int v;
        private final int width;
        private final int height;

        public Image(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Fields left unset stay zero or null. A size of zero makes the button unclickable, since no
     * mouse position satisfies both the lower and the upper bound.
     */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;
        private Image defaultImage;
        private Image pressedImage;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder defaultImage(Image image) {
            this.defaultImage = image;
            return this;
        }

        public Builder pressedImage(Image image) {
            this.pressedImage = image;
            return this;
        }

        public AdvancedButton build() {
            return new AdvancedButton(this);
        }
    }
}
