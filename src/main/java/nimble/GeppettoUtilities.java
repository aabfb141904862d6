/*
 * Wires the mod into the loader when this class is constructed. Each deferred register gets the
 * mod event bus, and two listeners are then added to that same bus. Network setup waits for common
 * setup, and the model provider is added only during data runs.
 */
package nimble;

import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import nimble.datagen.ModItemModelProvider;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesEffects;
import nimble.init.GeppettoUtilitiesEntities;
import nimble.init.GeppettoUtilitiesItems;
import nimble.init.GeppettoUtilitiesMenus;
import nimble.init.GeppettoUtilitiesRecipes;
import nimble.init.GeppettoUtilitiesTabs;
import nimble.network.PacketHandler;

/**
 * Entry point of the mod: attaches every register to the mod event bus, registers the packet
 * channel in common setup and adds the item model provider to data runs.
 */
@Mod("geppetto_utilities")
public class GeppettoUtilities {
	public GeppettoUtilities() {
		// This is the mod event bus, not the game one, and the registers and both listeners all
		// attach to it.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		GeppettoUtilitiesBlocks.REGISTRY.register(bus);
		GeppettoUtilitiesItems.REGISTRY.register(bus);
		GeppettoUtilitiesBlockEntities.REGISTRY.register(bus);
		GeppettoUtilitiesMenus.REGISTRY.register(bus);
		GeppettoUtilitiesRecipes.REGISTRY.register(bus);
		GeppettoUtilitiesEffects.REGISTRY.register(bus);
		GeppettoUtilitiesEntities.REGISTER.register(bus);
		GeppettoUtilitiesTabs.REGISTRY.register(bus);
		bus.addListener(this::commonSetup);
		bus.addListener(this::gatherData);
	}

	private void commonSetup(FMLCommonSetupEvent event) {
		// Setup events can run in parallel with other mods, so channel registration is queued to
		// run on the main thread.
		event.enqueueWork(PacketHandler::register);
	}

	private void gatherData(GatherDataEvent event) {
		// The provider is added on every data run but only runs when client data is included.
		event.getGenerator().addProvider(event.includeClient(), new ModItemModelProvider(event.getGenerator().getPackOutput(), event.getExistingFileHelper()));
	}
}
