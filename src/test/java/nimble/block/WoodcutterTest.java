/*
 * Drives the woodcutter from placement through its menu and client screen. The open helper places
 * the block, opens it with a stack in hand and moves that stack into the input slot. The tests
 * then click recipe buttons by window coordinates, move stacks between menu slots by index, and
 * check where the input goes when the menu closes. HOTBAR and the button coordinates must match
 * the menu and screen layout, or the moves and clicks hit the wrong targets.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import nimble.client.gui.WoodcutterGUIScreen;
import nimble.init.GeppettoUtilitiesItems;
import nimble.world.WoodcutterGUIMenu;

class WoodcutterTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /** Menu index of hotbar slot 0: input, result, then 27 inventory slots. */
    static final int HOTBAR = 29;
    /** Centre of the first recipe button on a 480x270 window. */
    static final double BUTTON_X = (480 - 176) / 2 + 52 + 8, BUTTON_Y = (270 - 166) / 2 + 14 + 9;
    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(0, 64, 2));
    Item log = item("oak_log"), planks = item("oak_planks");

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** Places a woodcutter, right-clicks it with {@code stack} in the hand and moves the stack into the input. */
    WoodcutterGUIMenu open(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.WOODCUTTER.get()));
        // The first use places the block on POS, and the second use, with the given stack now in
        // hand, opens its menu.
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        WoodcutterGUIMenu menu = (WoodcutterGUIMenu) player.f_36096_;
        // Moving from HOTBAR carries the held stack into input slot 0.
        menu.m_7648_(player, HOTBAR);
        Host.tick(level, 1);
        return menu;
    }

    @Test
    void choosingRecipeOnScreenFillsResultAndTakingUsesOneInput() {
        WoodcutterGUIMenu menu = open(new ItemStack(log, 3));
        WoodcutterGUIScreen screen = (WoodcutterGUIScreen) Minecraft.m_91087_().screen;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // The first button draws its result, 4 oak planks, at BUTTON_X - 8 = 204.
        assertTrue(graphics.drawn.stream().anyMatch(d -> d.kind().equals("item") && d.subject().toString().equals("4 oak_planks")
                && d.x() == BUTTON_X - 8), "recipe button");
        // Result slot 1 stays empty until a recipe is chosen.
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());

        assertTrue(screen.m_6375_(BUTTON_X, BUTTON_Y, 0));
        assertEquals("4 oak_planks", menu.m_38853_(1).m_7993_().toString());
        screen.m_88315_(graphics, 0, 0, 0);
        // Once selected, the button is drawn from texture row v 184.
        assertTrue(graphics.drawn.stream().anyMatch(d -> d.v() == 184 && d.x() == BUTTON_X - 8), "selected button");

        // Moving result slot 1 sends 4 planks to inventory slot 8 and uses one log (3 to 2);
        // because logs remain, the result is refilled with 4 planks.
        menu.m_7648_(player, 1);
        assertEquals("4 oak_planks", player.m_150109_().m_8020_(8).toString());
        assertEquals("2 oak_log", menu.m_38853_(0).m_7993_().toString());
        assertEquals("4 oak_planks", menu.m_38853_(1).m_7993_().toString());
    }

    @Test
    void otherInputsAndUnknownButtonsGiveNothingAndClosingGivesInputBack() {
        // Planks have no recipes here, so the list is empty and button 0 is refused.
        WoodcutterGUIMenu menu = open(new ItemStack(planks, 5));
        assertTrue(menu.getRicette().isEmpty());
        assertFalse(menu.m_6366_(player, 0));
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());

        // The 5 planks are moved out of the input (into inventory slot 9, as the last assert
        // shows), and one log is moved in from slot 0; that log has one recipe, so button 1 is out
        // of range and button 0 is accepted.
        menu.m_7648_(player, 0);
        player.m_150109_().m_6836_(0, new ItemStack(log));
        menu.m_7648_(player, HOTBAR);
        assertFalse(menu.m_6366_(player, 1));
        assertTrue(menu.m_6366_(player, 0));
        // Replacing the input resets the selection to -1 and clears the result.
        menu.m_38853_(0).m_5852_(new ItemStack(planks));
        assertEquals(-1, menu.getRicettaSelezionata());
        assertTrue(menu.m_38853_(1).m_7993_().m_41619_());

        // Closing hands the single plank back, and it merges with the earlier 5 in slot 9 to make
        // 6.
        player.m_6915_();
        assertEquals("6 oak_planks", player.m_150109_().m_8020_(9).toString());
    }

    @Test
    void closingWithAFullInventoryDropsTheInputBesideThePlayer() {
        WoodcutterGUIMenu menu = open(new ItemStack(log, 20));
        // Filling all 36 inventory slots with full stacks leaves no room, so closing must drop the
        // 20 logs instead.
        for (int i = 0; i < 36; i++)
            player.m_150109_().m_6836_(i, new ItemStack(planks, 64));
        player.m_6915_();
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        ItemEntity dropped = (ItemEntity) level.entities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertEquals("20 oak_log", dropped.getItem().toString());
        // The dropped stack is expected less than 1 from the player by m_20275_.
        assertTrue(player.m_20275_(dropped.m_20185_(), dropped.m_20186_(), dropped.m_20189_()) < 1);
    }
}
