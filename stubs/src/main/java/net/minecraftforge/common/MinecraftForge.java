// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (plain version for running the mod off-game).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game (Forge) bus: gameplay events such as interactions, trades and container closes. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
