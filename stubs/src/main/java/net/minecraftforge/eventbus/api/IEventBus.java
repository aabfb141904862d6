// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus (plain version for running the mod off-game).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <E extends Event> void addListener(Consumer<E> listener);

    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Returns whether the event ended up cancelled. */
    boolean post(Event event);
}
