// Stand-in for Minecraft's net.minecraft.world.level.block.StonecutterBlock (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class StonecutterBlock extends Block {
    public StonecutterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
