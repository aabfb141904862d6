// Stand-in for Minecraft's net.minecraft.world.SimpleMenuProvider (plain version for running the mod off-game).
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public class SimpleMenuProvider implements MenuProvider {
    private final MenuConstructor factory;
    private final Component title;

    public SimpleMenuProvider(MenuConstructor factory, Component title) {
        this.factory = factory;
        this.title = title;
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return factory.createMenu(containerId, inventory, player);
    }

    @Override
    public Component m_5446_() {
        return title;
    }
}
