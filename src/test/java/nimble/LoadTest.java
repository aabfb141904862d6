/*
 * Checks, after one load of the game and mod, that the mod's registries hold the expected number
 * of entries. It also checks that client-side hookups exist for the mod's menus, projectile entity
 * and block entities. A second test pins the creative tab's title, icon and the exact order of its
 * items.
 */
package nimble;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesEntities;
import nimble.init.GeppettoUtilitiesItems;
import nimble.init.GeppettoUtilitiesTabs;
import nimble.network.CtoS_MetalMeltingFurnacePacket;
import nimble.network.PacketHandler;

class LoadTest {
    /**
     * Runs once before all tests; both tests read state that Host.load is expected to have filled.
     */
    @BeforeAll
    static void boot() {
        Host.load();
    }

    static <T> List<T> ours(ForgeRegistry<T> registry) {
        // Keeps only entries whose key string starts with the mod id and a colon, so vanilla
        // entries never enter the counts.
        return registry.getEntries().stream().filter(e -> e.getKey().toString().startsWith("geppetto_utilities:"))
                .map(Map.Entry::getValue).collect(Collectors.toList());
    }

    @Test
    void loadRegistersEverythingAndTiesTheClient() {
        assertEquals(8, ours(ForgeRegistries.BLOCKS).size());
        assertEquals(36, ours(ForgeRegistries.ITEMS).size());
        assertEquals(6, ours(ForgeRegistries.BLOCK_ENTITY_TYPES).size());
        assertEquals(7, ours(ForgeRegistries.MENU_TYPES).size());
        assertEquals(6, ours(ForgeRegistries.RECIPE_SERIALIZERS).size());
        assertEquals(2, ours(ForgeRegistries.MOB_EFFECTS).size());
        assertEquals(1, ours(ForgeRegistries.ENTITY_TYPES).size());
        assertEquals(1, ours(ForgeRegistries.CREATIVE_MODE_TABS).size());
        // Every block must have an item under the same key, and that item must be a BlockItem that
        // Item.byBlock maps back to the block.
        for (var block : ours(ForgeRegistries.BLOCKS)) {
            Item item = ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(block));
            assertTrue(item instanceof BlockItem && Item.byBlock(block) == item, block + " has no block item");
        }

        // Every menu type of the mod needs a screen factory; extra vanilla factories do not affect
        // containsAll.
        assertTrue(MenuScreens.PROVIDERS.keySet().containsAll(ours(ForgeRegistries.MENU_TYPES)));
        assertTrue(EntityRenderers.PROVIDERS.containsKey(GeppettoUtilitiesEntities.BLADE_PROJECTILE.get()));
        // Compared as lists, so the renderer map's key iteration must give exactly these three
        // types in this order.
        assertEquals(List.of(GeppettoUtilitiesBlockEntities.KETTLE.get(), GeppettoUtilitiesBlockEntities.PRESSURE_OVEN.get(),
                GeppettoUtilitiesBlockEntities.METAL_MELTING_FURNACE.get()), List.copyOf(BlockEntityRenderers.PROVIDERS.keySet()));
        // Exercises the channel registered during common setup with a packet built by its
        // no-argument constructor.
        assertDoesNotThrow(() -> PacketHandler.sendToServer(new CtoS_MetalMeltingFurnacePacket()));
    }

    @Test
    void creativeTabListsTheItemsInOrder() {
        CreativeModeTab tab = GeppettoUtilitiesTabs.GEPPETTO_UTILITIES.get();
        assertEquals("Geppetto Utilities", tab.getDisplayName().getString());
        assertSame(GeppettoUtilitiesItems.FIREWOOD.get(), tab.getIconItem().m_41720_());
        // There are 36 names, matching the item count asserted in the other test, compared by
        // registry path in display order.
        List<String> expected = Arrays.asList(("firewood fertilizer boiled_carrots eyes_stew glowed_soup crystal false_emerald"
                + " copper_rude stone_rude wooden_rude diamond_blade golden_blade iron_blade netherite_blade stone_blade"
                + " wooden_blade honey_cake manger salt kettle tasty_cooked_beef tasty_cooked_chicken tasty_cooked_cod"
                + " tasty_cooked_mutton tasty_cooked_porkchop tasty_cooked_rabbit tasty_cooked_salmon woodcutter dryer"
                + " pressure_oven phantom_membrane_helmet phantom_membrane_chestplate phantom_membrane_leggings"
                + " phantom_membrane_boots compactor metal_melting_furnace").split(" "));
        assertEquals(expected, tab.getDisplayItems().stream()
                .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).collect(Collectors.toList()));
    }
}
