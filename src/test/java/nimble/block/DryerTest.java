/*
 * Places dryers through Host with a player's right-click, steps world ticks, and checks slot
 * contents, the open screen's drawing and dropped items. Each test gets a fresh level and player
 * from the field initialisers, and place, outputs and arrow are the shared helpers. The tests
 * expect a log to take 200 ticks under open sky and 400 when covered, and to give two firewood and
 * one stick. They also expect a blocked tick to clear the log's progress.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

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
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import nimble.block.entity.DryerBlockEntity;
import nimble.init.GeppettoUtilitiesItems;

class DryerTest {
    static final BlockPos SKY = new BlockPos(0, 64, 0), ROOF = new BlockPos(4, 64, 0);
    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(2, 64, 2));
    Item log = item("oak_log"), stick = item("stick"), firewood = GeppettoUtilitiesItems.FIREWOOD.get();

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    DryerBlockEntity place(BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.DRYER.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        return (DryerBlockEntity) level.m_7702_(pos);
    }

    /**
     * Joins the input count with the string forms of both output stacks, so one assertEquals
     * covers all three slots; an empty output reads as 0 air.
     */
    static String outputs(DryerBlockEntity dryer) {
        return dryer.getItemInInput().m_41613_() + " " + dryer.getItemInOutput1() + " " + dryer.getItemInOutput2();
    }

    /**
     * Returns the width of the first draw whose texture u is 177, which is the progress arrow;
     * orElseThrow fails the test when no such draw was made.
     */
    int arrow() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.u() == 177).findFirst().orElseThrow().width();
    }

    @Test
    void logDriesIntoBothResultsTwiceAsFastUnderSky() {
        DryerBlockEntity open = place(SKY), covered = place(ROOF);
        // The block set two above ROOF covers only that dryer, since SKY is four blocks away on
        // the same row.
        level.m_7731_(ROOF.m_7494_().m_7494_(), Blocks.f_50093_.m_49966_(), 3);
        open.m_6836_(0, new ItemStack(log, 2));
        covered.m_6836_(0, new ItemStack(log));
        // Right-clicks the covered dryer so that its screen is the one arrow() draws.
        Host.useItemOn(player, InteractionHand.MAIN_HAND, ROOF, Direction.UP);

        Host.tick(level, 100);
        // After 100 of the covered dryer's 400 ticks, the arrow is 100 * 23 / 400 = 5 pixels wide
        // in integer division, out of a full 23.
        assertEquals(100 * 23 / 400, arrow());
        Host.tick(level, 99);
        assertEquals("2 0 air 0 air", outputs(open));
        Host.tick(level, 1);
        assertEquals("1 2 firewood 1 stick", outputs(open));
        Host.tick(level, 199);
        // At 399 ticks the covered log is still whole, and at 400 it is done: twice the open
        // dryer's 200.
        assertEquals("1 0 air 0 air", outputs(covered));
        Host.tick(level, 1);
        assertEquals("0 4 firewood 2 stick", outputs(open));
        assertEquals("0 2 firewood 1 stick", outputs(covered));
    }

    /** A slot holds {@code stack} for 10 ticks, then {@code restore}; 150 ticks more must not finish the log. */
    void interrupt(DryerBlockEntity dryer, int slot, ItemStack stack, ItemStack restore) {
        dryer.m_6836_(slot, stack);
        Host.tick(level, 10);
        dryer.m_6836_(slot, restore);
        // 150 ticks stay under the 200 a log needs, so the log survives only if the blocked ticks
        // cleared the earlier progress.
        Host.tick(level, 150);
        assertEquals("1 0 air 0 air", outputs(dryer));
    }

    @Test
    void noRoomOrNoRecipeResetsProgress() {
        DryerBlockEntity dryer = place(SKY);
        dryer.m_6836_(0, new ItemStack(log));
        Host.tick(level, 150);
        // The blocked cases are these: 63 firewood leaves room for one but not two; a log or 64
        // sticks in slot 2 leaves no room for the stick; and an empty input leaves nothing to dry.
        interrupt(dryer, 1, new ItemStack(firewood, 63), ItemStack.f_41583_);
        interrupt(dryer, 2, new ItemStack(log), ItemStack.f_41583_);
        interrupt(dryer, 2, new ItemStack(stick, 64), ItemStack.f_41583_);
        interrupt(dryer, 0, ItemStack.f_41583_, new ItemStack(log));
        // The 150 ticks after the last restore plus these 50 make exactly 200.
        Host.tick(level, 50);
        assertEquals("0 2 firewood 1 stick", outputs(dryer));
    }

    @Test
    void hopperRulesAndDropsWhenBroken() {
        DryerBlockEntity dryer = place(SKY);
        ItemStack logs = new ItemStack(log);
        // m_7155_ should accept the input slot from above or a side but not from below, and should
        // refuse both output slots from above.
        assertTrue(dryer.m_7155_(0, logs, Direction.UP));
        assertTrue(dryer.m_7155_(0, logs, Direction.WEST));
        assertFalse(dryer.m_7155_(0, logs, Direction.DOWN));
        assertFalse(dryer.m_7155_(1, logs, Direction.UP));
        assertFalse(dryer.m_7155_(2, logs, Direction.UP));
        assertTrue(dryer.m_7157_(1, logs, Direction.DOWN) && dryer.m_7157_(2, logs, Direction.NORTH));
        assertFalse(dryer.m_7157_(0, logs, Direction.DOWN));

        dryer.m_6836_(0, new ItemStack(log, 3));
        dryer.m_6836_(2, new ItemStack(stick, 2));
        // Breaking with false should leave exactly the two stored stacks as item entities, in slot
        // order.
        level.m_46961_(SKY, false);
        assertEquals(List.of("oak_log x3", "stick x2"), level.entities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem())
                .map(s -> s.m_41720_() + " x" + s.m_41613_()).toList());
    }
}
