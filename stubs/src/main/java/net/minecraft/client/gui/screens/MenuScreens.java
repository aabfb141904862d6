// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens (plain version for running the mod off-game).
package net.minecraft.client.gui.screens;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Which screen each menu type opens. */
public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> PROVIDERS = new LinkedHashMap<>();

    @FunctionalInterface
    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends Screen> {
        U create(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        // A second registration replaces the first here; Minecraft's version throws on a
        // duplicate.
        PROVIDERS.put(type, constructor);
    }

    /** The screen registered for the menu's type, built for this menu; null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(MenuType<?> type, M menu, Inventory inventory, Component title) {
        ScreenConstructor<M, ?> constructor = (ScreenConstructor<M, ?>) PROVIDERS.get(type);
        return constructor == null ? null : constructor.create(menu, inventory, title);
    }
}
