// Stand-in for Forge's net.minecraftforge.network.NetworkRegistry (plain version for running the mod off-game).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    /** A new channel; both sides here run the same code, so the version predicates always agree. */
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        for (SimpleChannel existing : CHANNELS)
            if (existing.getName().equals(name))
                throw new IllegalArgumentException("Channel " + name + " already registered");
        String v = version.get();
        // Forge tests the other side's version on connect; here only its own, at creation.
        if (!clientAccepted.test(v) || !serverAccepted.test(v))
            throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.add(channel);
        return channel;
    }

    /** Every channel registered so far, in order. */
    public static List<SimpleChannel> getChannels() {
        return Collections.unmodifiableList(CHANNELS);
    }
}
