/*
 * Checks the metal melting furnace end to end through Host. It covers the two-block placement and
 * melting input items into an internal store of material counts, InventarioInterno. It also covers
 * choosing an output material by a click on the screen's grid or by packet, paying whole items
 * from the store through output slots, automation pulls, drops on breaking, grid scrolling, and
 * the lit renderer. Menu slot 36 is fuel, 37 to 39 are inputs, and 40 and 41 are the two outputs;
 * subtracting 36 gives furnace slots 0 to 5. For iron, output 40 offers an ingot worth 9 nuggets
 * only while the store holds at least 9, and output 41 offers one nugget. Each test gets its own
 * level and player from setUp.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;

import com.mojang.blaze3d.vertex.PoseStack;

import nimble.block.entity.MetalMeltingFurnaceBlockEntity;
import nimble.client.gui.MetalMeltingFurnaceGUIScreen;
import nimble.init.GeppettoUtilitiesItems;
import nimble.network.CtoS_MetalMeltingFurnacePacket;
import nimble.network.PacketHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MetalMeltingFurnaceTest {
    private static final BlockPos POS = new BlockPos(0, 0, 0);
    private final Item nugget = item("iron_nugget"), ingot = item("iron_ingot");
    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Calls Host.load() before every registry lookup, including those from the field initialisers,
     * which run before setUp.
     */
    private static Item item(String id) {
        Host.load();
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
    }

    @BeforeEach
    void setUp() {
        level = Host.newLevel();
        player = Host.newPlayer(level, new BlockPos(0, 0, 2));
    }

    /**
     * Returns whether the held furnace stack was used up, which the tests read as a successful
     * placement.
     */
    private boolean place(BlockPos pos) {
        ItemStack stack = new ItemStack(GeppettoUtilitiesItems.METAL_MELTING_FURNACE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        return stack.m_41619_();
    }

    private MetalMeltingFurnaceBlockEntity furnace() {
        return (MetalMeltingFurnaceBlockEntity) level.m_7702_(POS);
    }

    /** Right-clicks the furnace with an empty hand and puts the stacks into menu slots 36 (fuel), 37, 38... */
    private AbstractContainerMenu open(ItemStack... stacks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.NORTH);
        for (int i = 0; i < stacks.length; i++)
            player.f_36096_.m_38853_(36 + i).m_5852_(stacks[i]);
        return player.f_36096_;
    }

    /** Picks up the stack of a furnace output slot (menu slot 40 or 41), as a click on it does. */
    private ItemStack take(AbstractContainerMenu menu, int slot) {
        // Menu slot 40 or 41 maps to furnace slot 4 or 5 by subtracting 36, and up to 64 items are
        // extracted.
        ItemStack got = furnace().getInventory().extractItem(slot - 36, 64, false);
        menu.m_38853_(slot).m_142406_(player, got);
        return got;
    }

    private Item shown(AbstractContainerMenu menu, int slot) {
        ItemStack stack = menu.m_38853_(slot).m_7993_();
        return stack.m_41619_() ? null : stack.m_41720_();
    }

    private void select(Item item) {
        // Sends the SELECTED_ITEM update through PacketHandler; the reach test shows it is ignored
        // when the player is too far away.
        PacketHandler.sendToServer(new CtoS_MetalMeltingFurnacePacket(POS, item,
                CtoS_MetalMeltingFurnacePacket.TipoAggiormaneto.SELECTED_ITEM));
    }

    private GuiGraphics.Drawn drawnAt(List<GuiGraphics.Drawn> drawn, String kind, float x, float y) {
        return drawn.stream().filter(d -> d.kind().equals(kind) && d.x() == x && d.y() == y).findFirst().orElseThrow();
    }

    /** Draws the screen for some frames and gives what the last one drew. */
    private GuiGraphics frames(MetalMeltingFurnaceGUIScreen screen, int frames) {
        GuiGraphics g = null;
        for (int i = 0; i < frames; i++)
            screen.m_88315_(g = new GuiGraphics(), 0, 0, 0);
        return g;
    }

    private int inventoryCount(Item item) {
        // Sums the counts of every matching stack across all m_6643_() player inventory slots.
        int n = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++)
            if (player.m_150109_().m_8020_(i).m_150930_(item))
                n += player.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void metalMeltsIntoStoreAndTheScreenButtonSelectsWhatTheOutputsPay() {
        assertTrue(place(POS));
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(POS.m_7494_()).m_61143_(MetalMeltingFurnaceBlock.HALF));
        AbstractContainerMenu menu = open(new ItemStack(Items.f_42448_), new ItemStack(ingot), new ItemStack(item("raw_iron")));
        Host.tick(level, 199);
        assertTrue(furnace().InventarioInterno.isEmpty());
        // Melting completes on tick 200, turning the ingot and the raw iron into 9 nuggets each,
        // 18 in the store; the fuel slot then holds Items.f_42446_.
        Host.tick(level, 1);
        assertEquals(Map.of(nugget, 18), furnace().InventarioInterno);
        assertEquals(Items.f_42446_, menu.m_38853_(36).m_7993_().m_41720_());

        MetalMeltingFurnaceGUIScreen screen = (MetalMeltingFurnaceGUIScreen) Minecraft.m_91087_().screen;
        GuiGraphics g = frames(screen, 3);
        // Finds the nugget's grid icon; the blit at the same spot has v 166 while unselected and
        // 184 once selected.
        GuiGraphics.Drawn icon = g.drawn.stream()
                .filter(d -> d.kind().equals("item") && ((ItemStack) d.subject()).m_150930_(nugget)).findFirst().orElseThrow();
        assertEquals(166, drawnAt(g.drawn, "blit", icon.x(), icon.y()).v());
        assertNull(shown(menu, 40));

        // Clicking inside the icon, 8 right and 9 down from its corner, selects nugget as
        // ItemOutput.
        assertTrue(screen.m_6375_(icon.x() + 8, icon.y() + 9, 0));
        assertEquals(nugget, furnace().ItemOutput);
        g = frames(screen, 2);
        assertEquals(184, drawnAt(g.drawn, "blit", icon.x(), icon.y()).v());
        assertEquals(ingot, shown(menu, 40));
        assertEquals(nugget, shown(menu, 41));

        // Taking the ingot costs 9 of the 18 nuggets, and the 9 left still pay one more ingot;
        // after one nugget is taken, 8 are too few and slot 40 empties.
        assertTrue(take(menu, 40).m_150930_(ingot));
        assertEquals(9, furnace().InventarioInterno.get(nugget));
        assertEquals(ingot, shown(menu, 40));
        take(menu, 41);
        assertEquals(8, furnace().InventarioInterno.get(nugget));
        assertNull(shown(menu, 40));
        assertEquals(nugget, shown(menu, 41));
        // Melted metal gives no experience when taken, unlike the crafted item in the next test.
        assertTrue(level.entities().stream().noneMatch(e -> e instanceof ExperienceOrb));
    }

    @Test
    void craftedItemMeltsIntoItsIngredientsScaledByDurabilityAndGivesExperience() {
        // Adds a shaped iron hoe recipe of two iron ingots and two sticks, so a hoe can be traced
        // back to its ingredients.
        level.m_7465_().add(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("minecraft", "crafting_shaped"))
                .m_6729_(new ResourceLocation("test", "iron_hoe"), JsonParser.parseString("""
                        {"pattern": ["##", " /", " /"], "key": {"#": {"item": "minecraft:iron_ingot"},
                         "/": {"item": "minecraft:stick"}}, "result": {"item": "minecraft:iron_hoe"}}""").getAsJsonObject()));
        ItemStack halfWorn = new ItemStack(Items.f_42434_), nearlyBroken = new ItemStack(Items.f_42434_);
        halfWorn.m_220157_(125, null, null);
        nearlyBroken.m_220157_(249, null, null);
        assertTrue(place(POS));
        AbstractContainerMenu menu = open(new ItemStack(Items.f_42448_), halfWorn, nearlyBroken);
        Host.tick(level, 200);
        // 2 ingots = 18 nuggets: half of them, and at least 1 for the nearly broken one
        assertEquals(Map.of(nugget, 10), furnace().InventarioInterno);
        // The sticks add nothing, since the store holds only nuggets, and slot 37 is emptied by
        // the melt.
        assertTrue(menu.m_38853_(37).m_7993_().m_41619_());

        select(nugget);
        take(menu, 41);
        assertEquals(9, furnace().InventarioInterno.get(nugget));
        // Taking one nugget from a store filled by a crafted item should spawn exactly one
        // experience orb worth 1.
        assertEquals(List.of(1), level.entities().stream()
                .filter(e -> e instanceof ExperienceOrb).map(e -> ((ExperienceOrb) e).getValue()).toList());
    }

    @Test
    void selectionPacketNeedsReachAndShiftClickPaysWholeItemsFromTheStore() {
        assertTrue(place(POS));
        furnace().InventarioInterno.put(nugget, 20);
        AbstractContainerMenu menu = open();
        // From 20 blocks away the select packet is ignored: no output is chosen and slot 40 stays
        // empty.
        player.m_20343_(20.5, 0, 0.5);
        select(nugget);
        assertNull(furnace().ItemOutput);
        assertNull(shown(menu, 40));

        player.m_20343_(0.5, 0, 2.5);
        select(nugget);
        assertEquals(ingot, shown(menu, 40));
        // A shift-click through m_7648_ on slot 40 pays every whole ingot the store can cover, so
        // 20 nuggets give 2 ingots and leave 2; it returns an empty stack.
        assertTrue(menu.m_7648_(player, 40).m_41619_());
        assertEquals(2, inventoryCount(ingot));
        assertEquals(2, furnace().InventarioInterno.get(nugget));
        assertNull(shown(menu, 40));
        // The last 2 nuggets go out through slot 41; the emptied store drops its entry and
        // ItemOutput resets to null.
        menu.m_7648_(player, 41);
        assertEquals(2, inventoryCount(nugget));
        assertTrue(furnace().InventarioInterno.isEmpty());
        assertNull(furnace().ItemOutput);
        assertNull(shown(menu, 41));
    }

    @Test
    void outputsFollowTheStoreAsMoreMetalMelts() {
        assertTrue(place(POS));
        AbstractContainerMenu menu = open(new ItemStack(Items.f_42448_), new ItemStack(nugget, 2));
        // After 400 ticks the 2 melted nuggets are too few for an ingot, so only slot 41 offers
        // something.
        Host.tick(level, 400);
        select(nugget);
        assertNull(shown(menu, 40));
        assertEquals(nugget, shown(menu, 41));

        // Adds 3 + 2 + 2 = 7 more nuggets, so the store reaches 9 and slot 40 offers an ingot
        // without a new selection.
        for (int slot = 37; slot <= 39; slot++)
            menu.m_38853_(slot).m_5852_(new ItemStack(nugget, slot == 37 ? 3 : 2));
        Host.tick(level, 600);
        assertEquals(9, furnace().InventarioInterno.get(nugget));
        assertEquals(ingot, shown(menu, 40));
    }

    @Test
    void partialShiftClickKeepsTheNuggetsOfWhatWasNotHandedOver() {
        assertTrue(place(POS));
        furnace().InventarioInterno.put(nugget, 20);
        AbstractContainerMenu menu = open();
        select(nugget);
        // The player's inventory has room for only one ingot: 63 ingots in slot 0 and stone
        // filling slots 1 to 35.
        player.m_150109_().m_6836_(0, new ItemStack(ingot, 63));
        for (int i = 1; i < 36; i++)
            player.m_150109_().m_6836_(i, new ItemStack(item("stone"), 64));
        menu.m_7648_(player, 40);
        assertEquals(64, inventoryCount(ingot));
        // Only 9 of the 20 nuggets are spent, for the one ingot handed over, which leaves 11,
        // still enough for slot 40 to offer another ingot.
        assertEquals(11, furnace().InventarioInterno.get(nugget));
        assertEquals(ingot, shown(menu, 40));
    }

    @Test
    void needsRoomAboveAndBreakingEitherHalfBreaksBothDroppingTheStore() {
        assertTrue(place(POS));
        // Expects placement to fail at POS.m_7495_() and at y m_151558_() - 1, and to succeed at
        // (2, 0, 0).
        assertFalse(place(POS.m_7495_()));
        assertFalse(place(new BlockPos(4, level.m_151558_() - 1, 0)));
        assertTrue(place(new BlockPos(2, 0, 0)));

        furnace().InventarioInterno.put(nugget, 70);
        furnace().getInventory().setStackInSlot(0, new ItemStack(Items.f_42448_));
        // Breaks the first furnace's upper half and the second furnace's lower half, each by
        // m_5707_ and then m_46961_, to show that either half takes the other with it.
        for (BlockPos broken : List.of(POS.m_7494_(), new BlockPos(2, 0, 0))) {
            BlockState state = level.m_8055_(broken);
            state.m_60734_().m_5707_(level, broken, state, player);
            level.m_46961_(broken, true);
        }
        for (BlockPos at : List.of(POS, POS.m_7494_(), new BlockPos(2, 0, 0), new BlockPos(2, 1, 0)))
            assertEquals(Blocks.f_50016_, level.m_8055_(at).m_60734_());
        List<ItemStack> drops = level.entities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem()).toList();
        // The 70 stored nuggets drop as stacks of 64 and 6, along with the fuel item and one
        // furnace item per furnace at x 0.5 and 2.5.
        assertEquals(List.of(64, 6), drops.stream().filter(s -> s.m_150930_(nugget)).map(ItemStack::m_41613_).toList());
        assertEquals(1, drops.stream().filter(s -> s.m_150930_(Items.f_42448_)).count());
        assertEquals(List.of(0.5, 2.5), level.entities().stream().filter(e -> e instanceof ItemEntity item
                && item.getItem().m_150930_(GeppettoUtilitiesItems.METAL_MELTING_FURNACE.get())).map(e -> e.m_20185_()).toList());
    }

    @Test
    void anExplodedLowerHalfTakesTheUpperAndAClickOnAnOrphanIsIgnored() {
        assertTrue(place(POS));
        BlockState upper = level.m_8055_(POS.m_7494_());
        // Replacing the lower half with f_50016_ through m_7731_ should take the upper half with
        // it.
        level.m_7731_(POS, Blocks.f_50016_.m_49966_(), 3);
        assertEquals(Blocks.f_50016_, level.m_8055_(POS.m_7494_()).m_60734_());

        level.m_7731_(POS.m_7494_(), upper, 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // With the upper half put back alone, an empty-hand click on it should return PASS.
        assertEquals(InteractionResult.PASS, Host.useItemOn(player, InteractionHand.MAIN_HAND, POS.m_7494_(), Direction.NORTH));
    }

    /** The store entries whose icons the screen's last frame drew. */
    private List<Item> visible(MetalMeltingFurnaceGUIScreen screen) {
        return frames(screen, 2).drawn.stream().filter(d -> d.kind().equals("item"))
                .map(d -> ((ItemStack) d.subject()).m_41720_()).filter(furnace().InventarioInterno::containsKey).toList();
    }

    @Test
    void theGridScrollsToEveryMaterialAndAnotherFurnaceStartsAtTheTop() {
        assertTrue(place(POS));
        // Puts in ten materials of 9 each; the order the test reads back is the store's own key
        // order.
        for (String id : List.of("iron_nugget", "gold_nugget", "raw_iron", "raw_gold", "raw_copper", "coal", "stick", "stone", "flint", "bone"))
            furnace().InventarioInterno.put(item(id), 9);
        open();
        MetalMeltingFurnaceGUIScreen screen = (MetalMeltingFurnaceGUIScreen) Minecraft.m_91087_().screen;
        // The two m_7979_ calls at x 304, moving from y 70 to 200, and the m_6348_ at 200 should
        // bring the last four entries, keys 6 to 9, into view.
        screen.m_7979_(304, 70, 0, 0, 0);
        screen.m_7979_(304, 200, 0, 0, 0);
        screen.m_6348_(304, 200, 0);
        List<Item> order = List.copyOf(furnace().InventarioInterno.keySet());
        assertEquals(order.subList(6, 10), visible(screen));

        order.subList(5, 10).forEach(furnace().InventarioInterno::remove);
        open();
        screen = (MetalMeltingFurnaceGUIScreen) Minecraft.m_91087_().screen;
        // After keys 5 to 9 are removed and the screen is reopened, the first four of the
        // remaining five are shown, so a new screen starts at the top.
        assertEquals(List.copyOf(furnace().InventarioInterno.keySet()).subList(0, 4), visible(screen));
    }

    @Test
    void automationPullsFromTheSelectedOutput() {
        // Registers a gold recipe through the geppetto_utilities serializer so that gold nuggets
        // form a second material in the store.
        level.m_7465_().add(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("geppetto_utilities", "metal_melting_furnace"))
                .m_6729_(new ResourceLocation("test", "gold"), JsonParser.parseString("""
                        {"metals": [{"item": "minecraft:gold_nugget"}], "output1": {"item": "minecraft:gold_ingot"},
                         "output2": {"item": "minecraft:gold_nugget"}, "converter": [], "item_inside": "minecraft:gold_nugget"}""").getAsJsonObject()));
        assertTrue(place(POS));
        Item gold = item("gold_nugget");
        furnace().InventarioInterno.put(nugget, 5);
        furnace().InventarioInterno.put(gold, 5);
        open();
        select(nugget);
        // m_7407_ takes one nugget of whichever material is selected at the time, from slot 4 for
        // iron and slot 5 for gold, leaving 4 of each.
        assertTrue(furnace().m_7407_(4, 1).m_150930_(nugget));
        select(gold);
        assertTrue(furnace().m_7407_(5, 1).m_150930_(gold));
        assertEquals(Map.of(nugget, 4, gold, 4), furnace().InventarioInterno);
    }

    @Test
    void fuelIsSpentOnlyForMeltableInputAndTheLavaIsDrawnWhileLit() {
        assertTrue(place(POS));
        AbstractContainerMenu menu = open(new ItemStack(Items.f_42448_), new ItemStack(item("stick")));
        // A stick alone is not meltable: after 5 ticks the fuel item is unspent, the block is
        // unlit and the renderer draws no vertices.
        Host.tick(level, 5);
        assertEquals(Items.f_42448_, menu.m_38853_(36).m_7993_().m_41720_());
        assertFalse(level.m_8055_(POS).m_61143_(MetalMeltingFurnaceBlock.LIT));
        assertTrue(render().isEmpty());

        menu.m_38853_(38).m_5852_(new ItemStack(ingot));
        // One tick after an ingot arrives, both halves are lit and the renderer draws one quad at
        // y 1.7.
        Host.tick(level, 1);
        assertTrue(level.m_8055_(POS).m_61143_(MetalMeltingFurnaceBlock.LIT));
        assertTrue(level.m_8055_(POS.m_7494_()).m_61143_(MetalMeltingFurnaceBlock.LIT));
        List<RecordingBufferSource.Vertex> quad = render();
        assertEquals(4, quad.size());
        assertTrue(quad.stream().allMatch(v -> v.position().y == 1.7f));
    }

    private List<RecordingBufferSource.Vertex> render() {
        // Asserts that a renderer exists for the furnace's type, then returns the vertices it
        // recorded.
        RecordingBufferSource buffers = new RecordingBufferSource();
        assertTrue(BlockEntityRenderers.render(furnace().getType(), furnace(), 0, new PoseStack(), buffers, 0, 0));
        return buffers.allVertices();
    }
}
