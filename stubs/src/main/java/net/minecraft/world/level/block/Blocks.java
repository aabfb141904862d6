// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks (plain version for running the mod off-game).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names, registered under minecraft: ids. */
public class Blocks {
    /** What every position without a block holds. */
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    /** Farmland. */
    public static final Block f_50093_ = register("farmland", new Block(BlockBehaviour.Properties.m_284310_()));
    /** The cake the honey cake copies. */
    public static final Block f_50145_ = register("cake", new CakeBlock(BlockBehaviour.Properties.m_284310_()));
    /** The block a hoe turns into farmland, yielding fertilizer; the id is not known from the mod. */
    public static final Block f_50599_ = register("f_50599_", new Block(BlockBehaviour.Properties.m_284310_()));
    /** The stonecutter the woodcutter copies. */
    public static final Block f_50679_ = register("stonecutter", new StonecutterBlock(BlockBehaviour.Properties.m_284310_()));

    /**
     * Every block here is built from empty Properties, unlike the game's own blocks.
     */
    private static Block register(String path, Block block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", path), block);
    }
}
