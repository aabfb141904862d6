// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    /**
     * Listed false then true; the real game lists true first.
     */
    private static final List<Boolean> VALUES = List.of(false, true);

    protected BooleanProperty(String name) {
        super(name, Boolean.class);
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public Collection<Boolean> getPossibleValues() {
        return VALUES;
    }
}
