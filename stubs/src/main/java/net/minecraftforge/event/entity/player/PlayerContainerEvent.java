// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerContainerEvent (plain version for running the mod off-game).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.eventbus.api.Event;

public class PlayerContainerEvent extends Event {
    private final Player player;
    private final AbstractContainerMenu container;

    public PlayerContainerEvent(Player player, AbstractContainerMenu container) {
        this.player = player;
        this.container = container;
    }

    public Player getEntity() {
        return player;
    }

    public AbstractContainerMenu getContainer() {
        return container;
    }

    /** Posted on the Forge bus when a player closes the menu they had open. */
    public static class Close extends PlayerContainerEvent {
        public Close(Player player, AbstractContainerMenu container) {
            super(player, container);
        }
    }
}
