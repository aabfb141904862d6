/*
 * Exercises the obnozo machine base classes and helpers in a hosted server level, with one player
 * near block AT. The menu tests place a machine by using its item twice at AT, first to place it
 * and then to open it. They then shift-click through m_7648_, whose indices put the player's main
 * rows at 0 to 26, the hotbar at 27 to 35 and machine slots from 36. Other tests cover comparator
 * readings, secondary block entities that forward to a primary found by an offset, and the random,
 * percentage, colour, position and item-map helpers of Operazioni. Further tests cover giving and
 * dropping items, and where RenderingMethods draws text and items on screen and in the world.
 */
package obnozo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import host.Host;
import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesItems;
import obnozo.RenderingMethods.GuiGraphicsElement;
import obnozo.RenderingMethods.PosizioneTesto;
import org.joml.Matrix4f;
import org.joml.Vector2i;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ObnozoTest {
    private static final BlockPos AT = new BlockPos(0, 64, 2);
    private ServerLevel level;
    private ServerPlayer player;
    private Inventory inv;

    @BeforeEach
    void boot() {
        level = Host.newLevel();
        player = Host.newPlayer(level, new BlockPos(0, 64, 0));
        inv = player.m_150109_();
    }

    private static ItemStack stack(String id, int count) {
        ItemStack stack = Operazioni.getItemStackFromId(id);
        stack.m_41764_(count);
        return stack;
    }

    /** Places the block with its item, then right-clicks it with the empty hand; returns the menu it opened. */
    private AbstractContainerMenu placeAndOpen(RegistryObject<Item> blockItem, BlockPos pos) {
        inv.m_6836_(0, new ItemStack(blockItem.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        return player.f_36096_;
    }

    /**
     * Reads what the block at pos reports through m_6782_ for its current state; the tests treat
     * this as the comparator value.
     */
    private int comparator(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6782_(state, level, pos);
    }

    @Test
    void shiftClickMovesIntoTheMachineAndBackOut() {
        AbstractContainerMenu menu = placeAndOpen(GeppettoUtilitiesItems.COMPACTOR, AT);
        // Casting to the shared base class lets the test read and write machine slots directly,
        // bypassing the menu.
        SempliceBlockEntityCon_Inventario_Tick compactor = (SempliceBlockEntityCon_Inventario_Tick) level.m_7702_(AT);
        inv.m_6836_(0, stack("minecraft:cobblestone", 64));
        inv.m_6836_(9, stack("minecraft:cobblestone", 10));

        // Index 27 is inventory slot 0, the first hotbar slot, and all 64 cobblestone move into
        // machine slot 0.
        assertEquals(64, menu.m_7648_(player, 27).m_41613_());
        assertEquals(64, compactor.m_8020_(0).m_41613_());
        assertTrue(inv.m_8020_(0).m_41619_());

        // Index 0 is inventory slot 9. Machine slot 0 already holds 64 and slot 1 accepts nothing
        // by shift-click, so the 10 stay where they are.
        assertTrue(menu.m_7648_(player, 0).m_41619_(), "input full and the output takes nothing");
        assertEquals(10, inv.m_8020_(9).m_41613_());
        assertTrue(compactor.m_8020_(1).m_41619_());

        compactor.m_6836_(1, stack("minecraft:stone", 5));
        // Index 37 is machine slot 1. Its stone lands in inventory slot 8 even though slot 0 is
        // empty, so the return search runs from the last hotbar slot downward.
        menu.m_7648_(player, 37);
        assertTrue(compactor.m_8020_(1).m_41619_());
        assertEquals(5, inv.m_8020_(8).m_41613_(), "back out from the end of the hotbar");
        // Index 36 is machine slot 0 with 64. Of these, 54 top up the 10 in inventory slot 9, and
        // the remaining 10 go to slot 7, the next free slot from the hotbar's end now that slot 8
        // holds stone.
        menu.m_7648_(player, 36);
        assertEquals(64, inv.m_8020_(9).m_41613_(), "merged onto the matching stack first");
        assertEquals(10, inv.m_8020_(7).m_41613_());
    }

    @Test
    void shiftClickTellsItsHookWhetherTheSlotIsThePlayers() {
        placeAndOpen(GeppettoUtilitiesItems.COMPACTOR, AT);
        SempliceBlockEntityCon_Inventario_Tick compactor = (SempliceBlockEntityCon_Inventario_Tick) level.m_7702_(AT);
        List<Boolean> flags = new ArrayList<>();
        // Builds a menu directly with one machine slot from a SlotAdder and overrides
        // QuickMoveSlot to record the flag it receives.
        SempliceAbstractContainerMenu menu = new SempliceAbstractContainerMenu(9, inv, compactor, new SimpleContainerData(0), true, true,
                compactor.getInventory(), new SempliceAbstractContainerMenu.SlotAdder().addSlot(0, 44, 35, true).getDatiSlot(),
                level.m_8055_(AT).m_60734_(), 0, new Vector2i(0, 0), null) {
            @Override
            public boolean QuickMoveSlot(int index, boolean isPlayerSlot, ItemStack stack, Player player) {
                flags.add(isPlayerSlot);
                return true;
            }
        };
        inv.m_6836_(0, stack("minecraft:cobblestone", 5));
        menu.m_7648_(player, 27);
        menu.m_7648_(player, 36);
        // The flags are in call order: index 27, a hotbar slot, reports true, and index 36, the
        // single machine slot, reports false.
        assertEquals(List.of(true, false), flags);
    }

    @Test
    void shiftClickSkipsSlotsLimitedToAnotherItem() {
        AbstractContainerMenu menu = placeAndOpen(GeppettoUtilitiesItems.METAL_MELTING_FURNACE, AT);
        SempliceBlockEntityCon_Inventario_Tick furnace = (SempliceBlockEntityCon_Inventario_Tick) level.m_7702_(AT);
        inv.m_6836_(1, stack("minecraft:coal", 3));
        inv.m_6836_(2, new ItemStack(Items.f_42448_));
        // Indices 28 and 29 are inventory slots 1 and 2. The coal must reach machine slot 1 and
        // the Items.f_42448_ stack must reach slot 0, so each skips the slot restricted to the
        // other item.
        menu.m_7648_(player, 28);
        menu.m_7648_(player, 29);
        assertEquals(3, furnace.m_8020_(1).m_41613_());
        assertTrue(furnace.m_8020_(0).m_150930_(Items.f_42448_));
    }

    @Test
    void comparatorReadsTheAverageFillOfTheChosenSlots() {
        placeAndOpen(GeppettoUtilitiesItems.KETTLE, AT);
        SempliceBlockEntityCon_Inventario_Tick kettle = (SempliceBlockEntityCon_Inventario_Tick) level.m_7702_(AT);
        // Slots are set directly on the block entity, and each reading is taken again from the
        // block: 0 when empty, 1 for a single coal, 2 for half a stack of coal, and 7 once slot 2
        // also holds the bucket.
        assertEquals(0, comparator(AT));
        kettle.m_6836_(0, stack("minecraft:coal", 1));
        assertEquals(1, comparator(AT), "any content gives at least 1");
        kettle.m_6836_(0, stack("minecraft:coal", 32));
        assertEquals(2, comparator(AT));
        kettle.m_6836_(2, new ItemStack(Items.f_42448_));
        assertEquals(7, comparator(AT), "a lone bucket fills its slot");
    }

    /**
     * Creates a melting-furnace block entity that is not placed in the level and whose offset
     * points at its primary. Tick fails the test if called and InventarioContentsChange does
     * nothing, so any effect the test observes must come from forwarding to the primary.
     */
    private SempliceBlockEntityCon_Inventario_Tick secondary(BlockPos pos, BlockPos offset) {
        SempliceBlockEntityCon_Inventario_Tick be = new SempliceBlockEntityCon_Inventario_Tick(
                GeppettoUtilitiesBlockEntities.METAL_MELTING_FURNACE.get(), pos, level.m_8055_(pos), offset) {
            @Override
            public void Tick() {
                fail("a secondary runs no logic");
            }

            @Override
            public void InventarioContentsChange(int slot) {
            }
        };
        // The entity is never added to the level, so the level is set by hand; the primary is
        // looked up at its position plus the offset.
        be.setLevel(level);
        return be;
    }

    @Test
    void secondaryBlockForwardsToItsPrimary() {
        placeAndOpen(GeppettoUtilitiesItems.METAL_MELTING_FURNACE, AT);
        SempliceBlockEntityCon_Inventario_Tick primary = (SempliceBlockEntityCon_Inventario_Tick) level.m_7702_(AT);
        BlockPos upper = AT.m_7494_();
        SempliceBlockEntityCon_Inventario_Tick top = secondary(upper, new BlockPos(0, -1, 0));
        // Running tick() must not reach Tick, since the override fails on any call.
        top.tick();

        // Every value asserted on the top is the primary's. Slot 1 written through it holds 64 in
        // the primary, and taking 10 through it leaves 54 there.
        top.m_6836_(1, stack("minecraft:coal", 64));
        assertEquals(64, primary.m_8020_(1).m_41613_());
        assertEquals(6, top.m_6643_());
        assertFalse(top.m_7983_());
        assertEquals(3, top.getAnalogOutputSignal());
        assertEquals(3, comparator(upper), "the furnace's upper half reads the lower one");
        assertEquals(10, top.m_7407_(1, 10).m_41613_());
        assertEquals(54, primary.m_8020_(1).m_41613_());
        top.m_6211_();
        assertTrue(primary.m_7983_());

        // An offset of 5 up points at a position with no primary. Writes are then dropped, reads
        // give 0 or empty, getInventory is null, and the real primary stays untouched.
        SempliceBlockEntityCon_Inventario_Tick orphan = secondary(upper, new BlockPos(0, 5, 0));
        orphan.m_6836_(0, stack("minecraft:coal", 1));
        assertEquals(0, orphan.m_6643_());
        assertEquals(0, orphan.getAnalogOutputSignal());
        assertTrue(orphan.m_8020_(0).m_41619_());
        assertNull(orphan.getInventory());
        assertTrue(primary.m_8020_(0).m_41619_());
    }

    @Test
    void randomAndPercentageHelpers() {
        // In 300 draws the int form must hit each of 2, 3 and 4, so both bounds are inclusive. The
        // double form must stay within [-0.3, 0.3), excluding the upper bound.
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            seen.add(Operazioni.getRandomBetween(2, 4));
            double d = Operazioni.getRandomBetween(-0.3, 0.3);
            assertTrue(d >= -0.3 && d < 0.3, "" + d);
        }
        assertEquals(Set.of(2, 3, 4), seen);
        assertThrows(IllegalArgumentException.class, () -> Operazioni.getRandomBetween(4, 2));

        int tens = 0;
        // Each pick is one of the two arguments. Ten percent of 20000 is 2000, and the window from
        // 1600 to 2400 allows for chance, while a weight of 0 is never chosen.
        for (int i = 0; i < 20000; i++) {
            float pick = Operazioni.CalcoloPercentuale(10, 90);
            if (pick == 10) tens++;
            else assertEquals(90f, pick);
            assertEquals(7f, Operazioni.CalcoloPercentuale(0, 7), "a zero weight is never picked");
        }
        assertTrue(tens > 1600 && tens < 2400, "10 picked " + tens + " times in 20000, not about 10%");

        // 2 + (10 - 2) * 0.25 = 4.
        assertEquals(4.0, Operazioni.lerp(2.0, 10.0, 0.25));
        // Each channel is interpolated separately. Black to white at 0.5 gives 127.5, which comes
        // out as 0x7F, not rounded up, while alpha stays 0xFF.
        assertEquals(0xFF7F7F7F, Operazioni.lerpColor(0xFF000000, 0xFFFFFFFF, 0.5f));
        assertEquals(0xFF19A240, Operazioni.lerpColor(0xFF88001B, 0xFF19A240, 3f), "t is clamped to 1");
    }

    @Test
    void itemIdAndPositionHelpers() {
        // Adds componentwise: (1 + 0, 2 - 1, 3 + 5) = (1, 1, 8).
        assertEquals(new BlockPos(1, 1, 8), Operazioni.SommaBlockPos(new BlockPos(1, 2, 3), new BlockPos(0, -1, 5)));
        Item iron = Operazioni.getItemStackFromId("minecraft:iron_ingot").m_41720_();
        // An id that is not registered gives an empty stack rather than an exception.
        assertTrue(Operazioni.getItemStackFromId("geppetto_utilities:no_such_item").m_41619_());

        Map<Item, Integer> store = new LinkedHashMap<>();
        store.put(iron, 3);
        store.put(Items.f_42448_, 1);
        // Entries are written as id->count, joined by commas in the map's iteration order. The
        // LinkedHashMap fixes that order so the string can be compared exactly, and parsing the
        // string gives back an equal map.
        String saved = Operazioni.DizionarioInvToJson(store);
        assertEquals("minecraft:iron_ingot->3,minecraft:lava_bucket->1", saved);
        assertEquals(store, Operazioni.JsonToDizionarioInv(saved));
        assertTrue(Operazioni.JsonToDizionarioInv("").isEmpty());

        // The text between the opening and closing tag is returned; without a closing tag nothing
        // is extracted.
        assertEquals("0.25", Operazioni.getValueInsideTag("a<r>0.25</r>b", "r"));
        assertEquals("", Operazioni.getValueInsideTag("a<r>0.25", "r"));
        assertTrue(Operazioni.getIngredientsForItem(level, new ItemStack(iron)).isEmpty(), "no crafting recipe");
    }

    @Test
    void givingItemsFillsFreeSlotsThenTopsUpAndDropsAtTheBlockCentre() {
        // The count argument, not the stack's own count of 1, sets how much is given. On an empty
        // inventory 150 becomes 64 + 64 + 22, with 0 left over.
        assertEquals(0, Operazioni.giveItemToPlayer(player, stack("minecraft:coal", 1), 150));
        assertEquals(List.of(64, 64, 22), List.of(inv.m_8020_(0).m_41613_(), inv.m_8020_(1).m_41613_(), inv.m_8020_(2).m_41613_()));
        for (int i = 3; i < 36; i++) inv.m_6836_(i, stack("minecraft:stone", 1));
        // With slots 3 to 35 taken by stone, slot 2 is topped up from 22 to 64 using 42 of the 50
        // coal, and the other 8 are returned.
        assertEquals(8, Operazioni.giveItemToPlayer(player, stack("minecraft:coal", 1), 50));
        assertEquals(64, inv.m_8020_(2).m_41613_());

        inv.m_6836_(2, ItemStack.f_41583_);
        // A bucket stacks to 16, so slot 2 takes 16 of the 40 and 24 come back.
        assertEquals(24, Operazioni.giveItemToPlayer(player, stack("minecraft:bucket", 1), 40), "what does not fit is given back");
        assertEquals(16, inv.m_8020_(2).m_41613_());

        // Only the first call can add an entity to level. The empty stack must add none, and the
        // third call targets a separate client level.
        Operazioni.dropItem(level, new Vec3(2, 64, 3), stack("minecraft:coal", 8));
        Operazioni.dropItem(level, new Vec3(2, 64, 3), ItemStack.f_41583_);
        Operazioni.dropItem(new ClientLevel(), new Vec3(2, 64, 3), stack("minecraft:coal", 8));
        List<ItemEntity> drops = level.entities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(1, drops.size());
        Vec3 at = drops.get(0).m_20182_();
        // Each coordinate gains 0.5: the position (2, 64, 3) becomes (2.5, 64.5, 3.5), the centre
        // of that block.
        assertEquals(List.of(2.5, 64.5, 3.5), List.of(at.f_82479_, at.f_82480_, at.f_82481_));
        assertEquals(8, drops.get(0).getItem().m_41613_());
    }

    @Test
    void textAndItemDrawingLandWhereAsked() {
        GuiGraphics gg = new GuiGraphics();
        Font font = new Font();
        // The tag prefix is not drawn. %n% splits the text, so "ab" and "cd" are drawn as two
        // strings at the same x, 13.5 apart vertically.
        RenderingMethods.GuiGraphicsTestoScalato(gg, "<remove_size>0.5</remove_size>ab%n%cd", 2f, font, new Vec2(100, 50), 0xFFFFFF, false, PosizioneTesto.CENTRO);
        RenderingMethods.GuiGraphicsTestoScalato(gg, "abc", 1f, font, new Vec2(100, 50), 0, true, PosizioneTesto.DESTRA, true);
        RenderingMethods.RenderItemInGui(gg, new Vector2i(32, 16), new Vec2(2, 0), 0.5f, new ItemStack(Items.f_42448_));
        assertEquals(List.of("ab", "cd", "abc"), gg.drawn.stream().filter(d -> d.kind().equals("string")).map(d -> d.subject()).toList());
        assertScreen(gg.drawn.get(0), 91, 50);
        assertScreen(gg.drawn.get(1), 91, 63.5f);
        assertScreen(gg.drawn.get(2), 82, 46);
        assertScreen(gg.drawn.get(3), 33, 16);
        // Each helper must pop what it pushed, leaving the identity matrix on the pose stack.
        assertEquals(new Matrix4f(), gg.m_280168_().m_85850_().m_252922_(), "the pose is restored");

        RenderingMethods.GUITextAutoResize(gg, "abcd", font, 0, 10, 20, 48, 30, false);
        RenderingMethods.GUITextAutoResize(gg, "abcdefghij", font, 0, 0, 0, 30, 20, false);
        GuiGraphics.Drawn grown = gg.drawn.get(4), shrunk = gg.drawn.get(5);
        // The scale is checked as the ratio of screen x to local x. The short text is enlarged to
        // about 2 and the long one reduced to about 0.5 to fit their boxes.
        assertEquals(2f, grown.screenX() / grown.x(), 0.02f);
        assertEquals(26f, grown.screenY(), 0.15f);
        assertEquals(0.5f, shrunk.screenX() / shrunk.x(), 0.02f);
        assertEquals(7.75f, shrunk.screenY(), 0.1f);

        GuiGraphics g2 = new GuiGraphics();
        GuiGraphicsElement.FILL_Parametri fill = new GuiGraphicsElement.FILL_Parametri(1, 2, 11, 12, 0xFF00FF00);
        // The offset shifts the fill from corner (1, 2) by (5, 6) to (6, 8).
        fill.setPosOffset(5, 6);
        new GuiGraphicsElement(fill).render(g2);
        new GuiGraphicsElement(new GuiGraphicsElement.BLIT_Parametri(3, 4, 176, 0, 12, 15, new ResourceLocation("x:t.png"))).render(g2);
        new GuiGraphicsElement(new GuiGraphicsElement.TESTO_Parametri(20, 30, "hi", 1f, font, 0, false, PosizioneTesto.SINISTRA, false)).render(g2);
        new GuiGraphicsElement(new GuiGraphicsElement.ITEM_Parametri(0, 0, 0, 0, "minecraft:lava_bucket", 1f)).render(g2);
        // Each parameter record passed to GuiGraphicsElement renders with its own kind of call, in
        // the order given.
        assertEquals(List.of("fill", "blit", "string", "item"), g2.drawn.stream().map(GuiGraphics.Drawn::kind).toList());
        assertScreen(g2.drawn.get(0), 6, 8);
    }

    private static void assertScreen(GuiGraphics.Drawn d, float x, float y) {
        assertEquals(x, d.screenX(), 0.01f, d.toString());
        assertEquals(y, d.screenY(), 0.01f, d.toString());
    }

    @Test
    void textInTheWorldGrowsWithDistanceAndIsCulledBeyondTheMaximum() {
        Font font = new Font();
        Camera camera = new Camera(player.m_20182_());
        // The two labels differ only in z, 10.5 against 30.5. Only the nearer one is drawn, so the
        // farther lies beyond the distance limit passed in.
        RenderingMethods.renderTextInWorld(new com.mojang.blaze3d.vertex.PoseStack(), new RecordingBufferSource(), camera,
                new Vec3(0.5, 64, 10.5), "ab", font, 1f, 0xFFFFFF, 20, 5, true);
        RenderingMethods.renderTextInWorld(new com.mojang.blaze3d.vertex.PoseStack(), new RecordingBufferSource(), camera,
                new Vec3(0.5, 64, 30.5), "far", font, 1f, 0xFFFFFF, 20, 5, false);
        assertEquals(1, font.drawn.size());
        Font.Drawn label = font.drawn.get(0);
        assertEquals(1.1f, label.position().x, 1e-4f);
        assertEquals(0.9f, label.position().y, 1e-4f);
        assertEquals(10.5f, label.position().z, 1e-4f);
        assertEquals(Font.DisplayMode.SEE_THROUGH, label.mode());
        assertFalse(label.shadow());
        assertEquals(15728880, label.packedLight());
    }
}
