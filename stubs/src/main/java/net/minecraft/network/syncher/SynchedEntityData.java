// Stand-in for Minecraft's net.minecraft.network.syncher.SynchedEntityData (plain version for running the mod off-game).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

/**
 * An entity's synced values, by accessor id. Client and server are one process here, so the
 * client reads the same map.
 */
public class SynchedEntityData {
    private static int nextId = 0;

    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity owner) {
    }

    /** A new accessor; ids are unique across all entity classes. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // Ids come from one global counter, whereas Minecraft counts per entity class, continuing
        // its superclass's ids.
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id)) {
            throw new IllegalArgumentException("Unknown synced data " + accessor);
        }
        return (T) values.get(accessor.id);
    }

    /** Defines the value's starting value; each accessor once. */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.containsKey(accessor.id)) {
            throw new IllegalArgumentException("Duplicate synced data " + accessor);
        }
        values.put(accessor.id, value);
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id)) {
            throw new IllegalArgumentException("Unknown synced data " + accessor);
        }
        values.put(accessor.id, value);
    }
}
