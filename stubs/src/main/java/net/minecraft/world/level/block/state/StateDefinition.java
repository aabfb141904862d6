// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition (plain version for running the mod off-game).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * The properties of a block and its states. States are made once per combination of values, so
 * equal states are the same object.
 */
public class StateDefinition<O, S> {
    private final O owner;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S base;

    /**
     * States are made on first request here, whereas the game builds every combination when the
     * definition is created.
     */
    private StateDefinition(O owner, List<Property<?>> properties) {
        this.owner = owner;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties)
            values.put(p, p.getPossibleValues().iterator().next());
        this.base = with(values);
    }

    /** The state with every property at its first possible value. */
    public S m_61090_() {
        return base;
    }

    @SuppressWarnings("unchecked")
    S with(Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> key = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        S state = states.get(key);
        if (state == null) {
            state = (S) new BlockState((Block) owner, key, (StateDefinition<Block, BlockState>) this);
            states.put(key, state);
        }
        return state;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> p : added) {
                for (Property<?> existing : properties)
                    if (existing.getName().equals(p.getName()))
                        throw new IllegalArgumentException("Duplicate property " + p.getName() + " on " + owner);
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, new ArrayList<>(properties));
        }
    }
}
