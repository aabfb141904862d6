// Stand-in for Forge's net.minecraftforge.event.village.VillagerTradesEvent (plain version for running the mod off-game).
package net.minecraftforge.event.village;

import net.minecraftforge.eventbus.api.Event;

/** The mod only subscribes to it with an empty handler; nothing here posts it. */
public class VillagerTradesEvent extends Event {
}
