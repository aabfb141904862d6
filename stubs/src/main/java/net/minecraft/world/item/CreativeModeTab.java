// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (plain version for running the mod off-game).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator generator) {
        this.title = title;
        this.icon = icon;
        this.generator = generator;
    }

    public static CreativeModeTab.Builder builder() {
        return new CreativeModeTab.Builder();
    }

    /** Runs the generator and returns one stack per entry, in the order it added them. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        if (generator != null) {
            // Runs the generator on every call and keeps duplicates; Minecraft builds the list
            // once and throws on a duplicate stack.
            generator.accept(new ItemDisplayParameters(), itemLike -> items.add(new ItemStack(itemLike)));
        }
        return items;
    }

    public Component getDisplayName() {
        return title;
    }

    public ItemStack getIconItem() {
        return icon == null ? ItemStack.f_41583_ : icon.get();
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon;
        private DisplayItemsGenerator generator;

        Builder() {
        }

        /** Title. */
        public CreativeModeTab.Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        /** Icon, read only when asked for. */
        public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        /** What fills the tab. */
        public CreativeModeTab.Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(title, icon, generator);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /** What a tab is being filled for; nothing the mod reads. */
    public static class ItemDisplayParameters {
        ItemDisplayParameters() {
        }
    }

    @FunctionalInterface
    public interface Output {
        /** Adds an entry. */
        void m_246326_(ItemLike item);
    }
}
