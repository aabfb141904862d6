// Stand-in for Forge's net.minecraftforge.common.extensions.IForgeMenuType (plain version for running the mod off-game).
package net.minecraftforge.common.extensions;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.network.IContainerFactory;

public interface IForgeMenuType {
    /** A menu type whose client side is built from the extra buffer sent when the menu opens. */
    static <T extends AbstractContainerMenu> MenuType<T> create(IContainerFactory<T> factory) {
        return new MenuType<>(factory);
    }
}
