// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (plain version for running the mod off-game).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with a value for each of its properties. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() {
        return block;
    }

    /** Only air can be replaced by a placement. */
    public boolean m_60629_(BlockPlaceContext context) {
        // The game also lets short grass, water and other replaceable states be replaced.
        return block == Blocks.f_50016_;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public BlockState m_60717_(Rotation rotation) {
        return block.m_6843_(this, rotation);
    }

    /** Whether the block can stay at pos, by its m_7898_. */
    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    public MenuProvider m_60750_(Level level, BlockPos pos) {
        return block.m_7246_(this, level, pos);
    }

    public SoundType m_60827_() {
        return ((BlockBehaviour) block).props().soundType;
    }

    /** Light level this state gives off, from the block's light function. */
    public int getLightEmission() {
        return ((BlockBehaviour) block).props().lightEmission.applyAsInt(this);
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property))
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return property.getValueClass().cast(values.get(property));
    }

    /** A state equal to this one but with the property set; fails for an unknown property or value. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Property<?> own = null;
        for (Property<?> p : values.keySet())
            if (p.equals(property))
                own = p;
        if (own == null)
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!own.getPossibleValues().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block
                    + ", it is not an allowed value");
        if (Objects.equals(values.get(own), value))
            return this;
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(own, value);
        return definition.with(changed);
    }

    @Override
    public String toString() {
        // Prints the properties in braces joined by ", "; the game uses square brackets and plain
        // commas.
        return block + (values.isEmpty() ? "" : values.toString());
    }
}
