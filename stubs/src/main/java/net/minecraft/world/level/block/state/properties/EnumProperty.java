// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        this.values = List.copyOf(values);
    }

    @Override
    public Collection<T> getPossibleValues() {
        return values;
    }
}
