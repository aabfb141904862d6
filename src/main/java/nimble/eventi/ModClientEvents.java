/*
 * Wires client-only presentation on the mod event bus, and only for the client distribution.
 * During client setup, queued work binds each of seven menu types to the screen class that draws
 * it, and binds the blade projectile entity type to its item-based renderer. A separate renderer
 * event binds three block entity types to their renderers. The casts to raw MenuType, EntityType
 * and BlockEntityType let the generically typed registry objects pass to these registration calls.
 * Every lookup calls get(), so the menu, entity and block entity registers must already have
 * fired.
 */
package nimble.eventi;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import nimble.block.rendering.KettleBlockEntityRenderer;
import nimble.block.rendering.MetalMeltingFurnaceBlockEntityRenderer;
import nimble.block.rendering.PressureOvenBlockEntityRenderer;
import nimble.client.gui.CompactorGUIScreen;
import nimble.client.gui.DryerGUIScreen;
import nimble.client.gui.KettleGUIScreen;
import nimble.client.gui.MangerGUIScreen;
import nimble.client.gui.MetalMeltingFurnaceGUIScreen;
import nimble.client.gui.PressureOvenGUIScreen;
import nimble.client.gui.WoodcutterGUIScreen;
import nimble.entity.rendering.BladeProjectileEntityRenderer;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesEntities;
import nimble.init.GeppettoUtilitiesMenus;
import nimble.world.CompactorGUIMenu;
import nimble.world.DryerGUIMenu;
import nimble.world.KettleGUIMenu;
import nimble.world.MangerGUIMenu;
import nimble.world.MetalMeltingFurnaceGUIMenu;
import nimble.world.PressureOvenGUIMenu;
import nimble.world.WoodcutterGUIMenu;

@Mod.EventBusSubscriber(modid = "geppetto_utilities", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ModClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs this lambda later on the main thread rather than on the parallel setup
        // thread, so the screen registrations happen in sequence.
        event.enqueueWork(() -> {
            // Each factory receives the menu typed generically and casts it to its own menu class.
            // A menu type paired with the wrong screen would only fail, with a ClassCastException,
            // when that screen is first opened.
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.MANGER_GUI.get(), (menu, inventory, title) -> {
                return new MangerGUIScreen((MangerGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.KETTLE_GUI.get(), (menu, inventory, title) -> {
                return new KettleGUIScreen((KettleGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.WOODCUTTER_GUI.get(), (menu, inventory, title) -> {
                return new WoodcutterGUIScreen((WoodcutterGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.DRYER_GUI.get(), (menu, inventory, title) -> {
                return new DryerGUIScreen((DryerGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.PRESSURE_OVEN_GUI.get(), (menu, inventory, title) -> {
                return new PressureOvenGUIScreen((PressureOvenGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.COMPACTOR_GUI.get(), (menu, inventory, title) -> {
                return new CompactorGUIScreen((CompactorGUIMenu) menu, inventory, title);
            });
            MenuScreens.m_96206_((MenuType) GeppettoUtilitiesMenus.METAL_MELTING_FURNACE_GUI.get(), (menu, inventory, title) -> {
                return new MetalMeltingFurnaceGUIScreen((MetalMeltingFurnaceGUIMenu) menu, inventory, title);
            });
            // The entity renderer goes into the shared registry on the main thread too, unlike the
            // block entity renderers below, which come through their own event.
            EntityRenderers.m_174036_((EntityType) GeppettoUtilitiesEntities.BLADE_PROJECTILE.get(), i -> new BladeProjectileEntityRenderer(i));
        });
    }

    // The framework fires this with a context that each factory lambda receives as i. Only the
    // kettle, pressure oven and metal melting furnace get renderers, so the other block entity
    // types have none registered here.
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer((BlockEntityType) GeppettoUtilitiesBlockEntities.KETTLE.get(), i -> new KettleBlockEntityRenderer(i));
        event.registerBlockEntityRenderer((BlockEntityType) GeppettoUtilitiesBlockEntities.PRESSURE_OVEN.get(), i -> new PressureOvenBlockEntityRenderer(i));
        event.registerBlockEntityRenderer((BlockEntityType) GeppettoUtilitiesBlockEntities.METAL_MELTING_FURNACE.get(), i -> new MetalMeltingFurnaceBlockEntityRenderer(i));
    }

    // Subscribed but empty, so no model layer definitions are added by this class.
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
    }
}
