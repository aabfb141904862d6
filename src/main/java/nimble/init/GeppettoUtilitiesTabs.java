/*
 * Builds the single creative mode tab of geppetto_utilities through a DeferredRegister. The
 * builder is given a Component made from the key tab.geppetto_utilities.title, a supplier that
 * makes a FIREWOOD ItemStack, and a lambda that passes each item from GeppettoUtilitiesItems to
 * tabData. Both the lambda and the stack supplier call get() only when they run, after items are
 * registered.
 */
package nimble.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class GeppettoUtilitiesTabs {
	/**
	 * Unlike the other init classes, this register is created from a Registries key and not from a
	 * ForgeRegistries field.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "geppetto_utilities");
	public static final RegistryObject<CreativeModeTab> GEPPETTO_UTILITIES = REGISTRY.register("geppetto_utilities", () -> CreativeModeTab.builder()
			.m_257941_(Component.m_237115_("tab.geppetto_utilities.title")).m_257737_(() -> new ItemStack(GeppettoUtilitiesItems.FIREWOOD.get()))
			.m_257501_((parameters, tabData) -> {
				tabData.m_246326_(GeppettoUtilitiesItems.FIREWOOD.get());
				tabData.m_246326_(GeppettoUtilitiesItems.FERTILIZER.get());
				tabData.m_246326_(GeppettoUtilitiesItems.BOILED_CARROTS.get());
				tabData.m_246326_(GeppettoUtilitiesItems.EYES_STEW.get());
				tabData.m_246326_(GeppettoUtilitiesItems.GLOWED_SOUP.get());
				tabData.m_246326_(GeppettoUtilitiesItems.CRYSTAL.get());
				tabData.m_246326_(GeppettoUtilitiesItems.FALSE_EMERALD.get());
				tabData.m_246326_(GeppettoUtilitiesItems.COPPER_RUDE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.STONE_RUDE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.WOODEN_RUDE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.DIAMOND_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.GOLDEN_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.IRON_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.NETHERITE_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.STONE_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.WOODEN_BLADE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.HONEY_CAKE.get());
				// Block items such as MANGER and KETTLE are mixed in with plain items instead of
				// being grouped, so where each one is passed depends only on where its line sits.
				tabData.m_246326_(GeppettoUtilitiesItems.MANGER.get());
				tabData.m_246326_(GeppettoUtilitiesItems.SALT.get());
				tabData.m_246326_(GeppettoUtilitiesItems.KETTLE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_BEEF.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_CHICKEN.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_COD.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_MUTTON.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_PORKCHOP.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_RABBIT.get());
				tabData.m_246326_(GeppettoUtilitiesItems.TASTY_COOKED_SALMON.get());
				tabData.m_246326_(GeppettoUtilitiesItems.WOODCUTTER.get());
				tabData.m_246326_(GeppettoUtilitiesItems.DRYER.get());
				tabData.m_246326_(GeppettoUtilitiesItems.PRESSURE_OVEN.get());
				// The four armor pieces come from the PHANTOM_MEMBRANE registrations in
				// GeppettoUtilitiesItems and are passed in order from helmet to boots.
				tabData.m_246326_(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_HELMET.get());
				tabData.m_246326_(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_CHESTPLATE.get());
				tabData.m_246326_(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_LEGGINGS.get());
				tabData.m_246326_(GeppettoUtilitiesItems.PHANTOM_MEMBRANE_BOOTS.get());
				tabData.m_246326_(GeppettoUtilitiesItems.COMPACTOR.get());
				tabData.m_246326_(GeppettoUtilitiesItems.METAL_MELTING_FURNACE.get());
			}).m_257652_());
}
