/*
 * Registers the menu type for each of the seven machine screens in the geppetto_utilities
 * namespace. IForgeMenuType.create wraps each menu constructor in a factory that also receives a
 * FriendlyByteBuf, so the client-side menu can be built from extra data the server sends when the
 * screen opens.
 */
package nimble.init;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.world.CompactorGUIMenu;
import nimble.world.DryerGUIMenu;
import nimble.world.KettleGUIMenu;
import nimble.world.MangerGUIMenu;
import nimble.world.MetalMeltingFurnaceGUIMenu;
import nimble.world.PressureOvenGUIMenu;
import nimble.world.WoodcutterGUIMenu;

public class GeppettoUtilitiesMenus {
	/**
	 * This field must stay above the entries below, because static initialisation runs in source
	 * order and each entry calls REGISTRY.register.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "geppetto_utilities");
	public static final RegistryObject<MenuType<MangerGUIMenu>> MANGER_GUI = REGISTRY.register("manger_gui", () -> IForgeMenuType.create(MangerGUIMenu::new));
	public static final RegistryObject<MenuType<KettleGUIMenu>> KETTLE_GUI = REGISTRY.register("kettle_gui", () -> IForgeMenuType.create(KettleGUIMenu::new));
	public static final RegistryObject<MenuType<WoodcutterGUIMenu>> WOODCUTTER_GUI = REGISTRY.register("woodcutter_gui", () -> IForgeMenuType.create(WoodcutterGUIMenu::new));
	/**
	 * The registered id is drayer_gui, which differs from the field name DRYER_GUI, so any lookup
	 * by id must use that exact string.
	 */
	public static final RegistryObject<MenuType<DryerGUIMenu>> DRYER_GUI = REGISTRY.register("drayer_gui", () -> IForgeMenuType.create(DryerGUIMenu::new));
	public static final RegistryObject<MenuType<PressureOvenGUIMenu>> PRESSURE_OVEN_GUI = REGISTRY.register("pressure_oven_gui",
			() -> IForgeMenuType.create(PressureOvenGUIMenu::new));
	public static final RegistryObject<MenuType<CompactorGUIMenu>> COMPACTOR_GUI = REGISTRY.register("compactor_gui", () -> IForgeMenuType.create(CompactorGUIMenu::new));
	public static final RegistryObject<MenuType<MetalMeltingFurnaceGUIMenu>> METAL_MELTING_FURNACE_GUI = REGISTRY.register("metal_melting_furnace_gui",
			() -> IForgeMenuType.create(MetalMeltingFurnaceGUIMenu::new));
}
