/*
 * Declares a deferred register of block entity types under the geppetto_utilities namespace with
 * six entries, each binding a block entity constructor to one block from GeppettoUtilitiesBlocks.
 * The lambdas run only when the register fires, so the block objects are read at that point, after
 * blocks are registered. Woodcutter and honey cake get no block entity type here.
 */
package nimble.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.block.entity.CompactorBlockEntity;
import nimble.block.entity.DryerBlockEntity;
import nimble.block.entity.KettleBlockEntity;
import nimble.block.entity.MangerBlockEntity;
import nimble.block.entity.MetalMeltingFurnaceBlockEntity;
import nimble.block.entity.PressureOvenBlockEntity;

public class GeppettoUtilitiesBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "geppetto_utilities");
    /**
     * The name becomes the id path, for example geppetto_utilities:manger. Each builder lists
     * exactly one valid block, so the type is accepted only on that block.
     */
    public static final RegistryObject<BlockEntityType<MangerBlockEntity>> MANGER = REGISTRY.register("manger", () -> BlockEntityType.Builder.m_155273_(MangerBlockEntity::new, GeppettoUtilitiesBlocks.MANGER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<KettleBlockEntity>> KETTLE = REGISTRY.register("kettle", () -> BlockEntityType.Builder.m_155273_(KettleBlockEntity::new, GeppettoUtilitiesBlocks.KETTLE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DryerBlockEntity>> DRYER = REGISTRY.register("dryer", () -> BlockEntityType.Builder.m_155273_(DryerBlockEntity::new, GeppettoUtilitiesBlocks.DRYER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<PressureOvenBlockEntity>> PRESSURE_OVEN = REGISTRY.register("pressure_oven", () -> BlockEntityType.Builder.m_155273_(PressureOvenBlockEntity::new, GeppettoUtilitiesBlocks.PRESSURE_OVEN.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CompactorBlockEntity>> COMPACTOR = REGISTRY.register("compactor", () -> BlockEntityType.Builder.m_155273_(CompactorBlockEntity::new, GeppettoUtilitiesBlocks.COMPACTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MetalMeltingFurnaceBlockEntity>> METAL_MELTING_FURNACE = REGISTRY.register("metal_melting_furnace", () -> BlockEntityType.Builder.m_155273_(MetalMeltingFurnaceBlockEntity::new, GeppettoUtilitiesBlocks.METAL_MELTING_FURNACE.get()).m_58966_(null));

    /**
     * Produces the same kind of entry from a name, a block object and a supplier, typed with a
     * wildcard instead of the concrete block entity class.
     */
    private static RegistryObject<BlockEntityType<?>> register(String registryname, RegistryObject<Block> block, BlockEntityType.BlockEntitySupplier<?> supplier) {
        return REGISTRY.register(registryname, () -> BlockEntityType.Builder.m_155273_(supplier, block.get()).m_58966_(null));
    }
}
