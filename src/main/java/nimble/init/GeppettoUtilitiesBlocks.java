/*
 * Deferred register of eight blocks under the geppetto_utilities namespace. Each supplier builds
 * its block only when the register fires, and a RegistryObject's get() works only after that. This
 * is why the block entity types read these fields inside their own suppliers.
 */
package nimble.init;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.block.CompactorBlock;
import nimble.block.DryerBlock;
import nimble.block.HoneyCakeBlock;
import nimble.block.KettleBlock;
import nimble.block.MangerBlock;
import nimble.block.MetalMeltingFurnaceBlock;
import nimble.block.PressureOvenBlock;
import nimble.block.WoodcutterBlock;

public class GeppettoUtilitiesBlocks {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "geppetto_utilities");

    /**
     * The id is the name prefixed by the namespace, for example geppetto_utilities:honey_cake. The
     * supplier must build a new instance, since one block object can be registered only once.
     */
    public static final RegistryObject<Block> HONEY_CAKE = REGISTRY.register("honey_cake", () -> new HoneyCakeBlock());

    public static final RegistryObject<Block> MANGER = REGISTRY.register("manger", () -> new MangerBlock());

    public static final RegistryObject<Block> KETTLE = REGISTRY.register("kettle", () -> new KettleBlock());

    public static final RegistryObject<Block> WOODCUTTER = REGISTRY.register("woodcutter", () -> new WoodcutterBlock());

    public static final RegistryObject<Block> DRYER = REGISTRY.register("dryer", () -> new DryerBlock());

    public static final RegistryObject<Block> PRESSURE_OVEN = REGISTRY.register("pressure_oven", () -> new PressureOvenBlock());

    public static final RegistryObject<Block> COMPACTOR = REGISTRY.register("compactor", () -> new CompactorBlock());

    public static final RegistryObject<Block> METAL_MELTING_FURNACE = REGISTRY.register("metal_melting_furnace", () -> new MetalMeltingFurnaceBlock());
}
