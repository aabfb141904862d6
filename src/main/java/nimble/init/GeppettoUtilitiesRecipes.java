/*
 * Registers one recipe serializer per machine recipe type under geppetto_utilities. Each supplier
 * returns the existing Serializer.INSTANCE of its recipe class instead of creating a new object. A
 * recipe JSON selects its serializer by the resulting id, such as geppetto_utilities:kettle, so
 * renaming a string here breaks those files.
 */
package nimble.init;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.recipe.CompactorRecipe;
import nimble.recipe.DryerRecipe;
import nimble.recipe.KettleRecipe;
import nimble.recipe.MetalMeltingFurnaceRecipe;
import nimble.recipe.PressureOvenRecipe;
import nimble.recipe.WoodcutterRecipe;

public class GeppettoUtilitiesRecipes {
	/**
	 * This field is kept first so it is initialised before the register calls below run during
	 * static initialisation.
	 */
	public static final DeferredRegister<RecipeSerializer<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "geppetto_utilities");
	/**
	 * Because the supplier returns the shared instance, the registry holds the same object that is
	 * reachable as KettleRecipe.Serializer.INSTANCE.
	 */
	public static final RegistryObject<RecipeSerializer<KettleRecipe>> KETTLE_RECIPE = REGISTRY.register("kettle", () -> KettleRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeSerializer<WoodcutterRecipe>> WOODCUTTER_RECIPE = REGISTRY.register("woodcutter", () -> WoodcutterRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeSerializer<DryerRecipe>> DRYER_RECIPE = REGISTRY.register("dryer", () -> DryerRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeSerializer<PressureOvenRecipe>> PRESSURE_OVEN_RECIPE = REGISTRY.register("pressure_oven",
			() -> PressureOvenRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeSerializer<CompactorRecipe>> COMPACTOR_RECIPE = REGISTRY.register("compactor", () -> CompactorRecipe.Serializer.INSTANCE);
	public static final RegistryObject<RecipeSerializer<MetalMeltingFurnaceRecipe>> METAL_MELTING_FURNACE_RECIPE = REGISTRY.register("metal_melting_furnace",
			() -> MetalMeltingFurnaceRecipe.Serializer.INSTANCE);
}
