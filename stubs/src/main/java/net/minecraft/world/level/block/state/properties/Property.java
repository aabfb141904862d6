// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Objects;

/** A block-state property. Two properties are equal when their names and value types are equal. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    /** The allowed values, in order; the first is the value a fresh state starts with. */
    public abstract Collection<T> getPossibleValues();

    @Override
    public boolean equals(Object o) {
        // Possible values are not compared here; the game also requires them to be equal.
        return o instanceof Property<?> p && name.equals(p.name) && valueClass.equals(p.valueClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, valueClass);
    }

    @Override
    public String toString() {
        return name;
    }
}
