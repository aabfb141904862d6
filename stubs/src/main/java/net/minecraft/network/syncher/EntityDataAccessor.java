// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor (plain version for running the mod off-game).
package net.minecraft.network.syncher;

/** The id of one synced entity value and its kind. */
public class EntityDataAccessor<T> {
    final int id;
    final EntityDataSerializer<T> serializer;

    EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityDataAccessor<?> other && other.id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "EntityDataAccessor{id=" + id + "}";
    }
}
