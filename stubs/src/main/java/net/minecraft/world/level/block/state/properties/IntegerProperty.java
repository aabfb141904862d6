// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.IntegerProperty (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An integer property whose values run from min to max inclusive. */
public class IntegerProperty extends Property<Integer> {
    private final List<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        // This allows max equal to min and a negative min, which the game rejects.
        if (max < min)
            throw new IllegalArgumentException("Property " + name + ": max " + max + " is below min " + min);
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++)
            list.add(i);
        this.values = Collections.unmodifiableList(list);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> getPossibleValues() {
        return values;
    }
}
