// Stand-in for the game launcher: loads the mod and prints what it registered, or runs a data run (plain version for running the mod off-game).
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.DataProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/** {@code Launcher} loads the mod and reports it; {@code Launcher data <dir>} writes the mod's generated data into dir. */
public final class Launcher {
    private Launcher() {
    }

    /**
     * The game's entry point starts the client; this one only loads the mod and prints what it
     * registered, or does a data run.
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 2 && args[0].equals("data")) {
            Path out = Path.of(args[1]);
            DataGenerator generator = Host.runData(out);
            for (DataProvider provider : generator.getProviders())
                System.out.println("ran provider " + provider.getName());
            try (Stream<Path> files = Files.walk(out)) {
                files.filter(Files::isRegularFile).sorted().forEach(f -> System.out.println("wrote " + out.relativize(f)));
            }
            return;
        }
        if (args.length != 0) {
            System.err.println("usage: Launcher            load the mod and list what it registered");
            System.err.println("       Launcher data <dir> run the data generators into <dir>");
            System.exit(2);
        }
        Host.load();
        System.out.println("mods: " + Host.modIds);
        for (ForgeRegistry<?> registry : Host.REGISTRIES) {
            List<String> ids = registry.getEntries().stream().map(e -> e.getKey().toString()).filter(Launcher::ours).toList();
            System.out.println(registry.getRegistryName() + ": " + ids.size());
            ids.forEach(id -> System.out.println("  " + id));
        }
        for (Map.Entry<ResourceLocation, CreativeModeTab> e : ForgeRegistries.CREATIVE_MODE_TABS.getEntries()) {
            if (!ours(e.getKey().toString()))
                continue;
            CreativeModeTab tab = e.getValue();
            List<ItemStack> items = tab.getDisplayItems();
            System.out.println("creative tab " + e.getKey() + " \"" + tab.getDisplayName().getString() + "\" icon "
                    + item(tab.getIconItem()) + ", " + items.size() + " items:");
            items.forEach(stack -> System.out.println("  " + item(stack) + (stack.m_41613_() != 1 ? " x" + stack.m_41613_() : "")));
        }
        System.out.println("recipes by type:");
        Host.recipesByType.forEach((type, ids) -> {
            System.out.println("  " + type + ": " + ids.size());
            ids.forEach(id -> System.out.println("    " + id));
        });
        Host.recipeErrors.forEach(error -> System.out.println("  not loaded: " + error));
        System.out.println("lang files: " + Host.langFiles);
        System.out.println("menu screens: " + MenuScreens.PROVIDERS.size());
        for (Object type : MenuScreens.PROVIDERS.keySet())
            System.out.println("  " + ForgeRegistries.MENU_TYPES.getKey((MenuType<?>) type));
        System.out.println("entity renderers: " + EntityRenderers.PROVIDERS.size());
        for (Object type : EntityRenderers.PROVIDERS.keySet())
            System.out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey((EntityType<?>) type));
        System.out.println("block entity renderers: " + BlockEntityRenderers.PROVIDERS.size());
        for (Object type : BlockEntityRenderers.PROVIDERS.keySet())
            System.out.println("  " + ForgeRegistries.BLOCK_ENTITY_TYPES.getKey((BlockEntityType<?>) type));
        System.out.println("packet channels: " + NetworkRegistry.getChannels().size());
        for (SimpleChannel channel : NetworkRegistry.getChannels())
            System.out.println("  " + channel);
    }

    private static boolean ours(String id) {
        return Host.modIds.stream().anyMatch(mod -> id.startsWith(mod + ":"));
    }

    private static String item(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
    }
}
