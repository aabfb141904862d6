// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties (plain version for running the mod off-game).
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BlockStateProperties {
    /** Lower or upper half of a two-block-tall block. */
    public static final EnumProperty<DoubleBlockHalf> f_61401_ =
            new EnumProperty<>("half", DoubleBlockHalf.class, List.of(DoubleBlockHalf.values()));
}
