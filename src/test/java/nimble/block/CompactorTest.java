/*
 * Drives a placed compactor through Host, covering its facing on placement, compacting time with
 * the screen's progress arrow, blocked output, the slot rules per face, and drops when the block
 * goes. Each test builds a fresh level and player from the instance fields, and every compactor
 * comes from place().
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
import net.minecraftforge.registries.ForgeRegistries;
import nimble.block.entity.CompactorBlockEntity;
import nimble.client.gui.CompactorGUIScreen;
import nimble.init.GeppettoUtilitiesItems;

class CompactorTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * These are instance fields, so JUnit gives each test its own level and a player three blocks
     * south of POS.
     */
    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(0, 64, 3));
    Item nugget = item("iron_nugget"), ingot = item("iron_ingot");

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** Placed by its item with the player looking north; the block entity it gets. */
    CompactorBlockEntity place() {
        // A yaw of 180 looks north, so the placed block is expected to face south, opposite the
        // look.
        player.setRot(180, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.COMPACTOR.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        return (CompactorBlockEntity) level.m_7702_(POS);
    }

    @Test
    void compactsIngredientCountAfterCompressingTimeAndShowsArrow() {
        CompactorBlockEntity compactor = place();
        assertEquals(Direction.SOUTH, level.m_8055_(POS).m_61143_(CompactorBlock.FACING));

        compactor.m_6836_(0, new ItemStack(nugget, 8));
        // Eight nuggets never give an ingot, even after twice the compressing time the later steps
        // show.
        Host.tick(level, 200);
        assertTrue(compactor.getItemInOutput().m_41619_());

        compactor.m_6836_(0, new ItemStack(nugget, 10));
        // A second use on the placed block opens its screen, which is then read back from the
        // client instance.
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        CompactorGUIScreen screen = (CompactorGUIScreen) Minecraft.m_91087_().screen;
        Host.tick(level, 50);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Halfway through the 100 ticks, the arrow is expected from u 177 at 50 * 23 / 100 = 11
        // pixels wide in integer math.
        assertTrue(graphics.drawn.stream().anyMatch(d -> d.u() == 177 && d.width() == 50 * 23 / 100), "arrow half-way");

        // After 99 ticks nothing is out yet; the hundredth tick turns nine of the ten nuggets into
        // one ingot, leaving one nugget.
        Host.tick(level, 49);
        assertTrue(compactor.getItemInOutput().m_41619_());
        Host.tick(level, 1);
        assertEquals(List.of(ingot, 1, nugget, 1), List.of(compactor.getItemInOutput().m_41720_(),
                compactor.getItemInOutput().m_41613_(), compactor.getItemInInput().m_41720_(), compactor.getItemInInput().m_41613_()));
    }

    @Test
    void fullOrForeignOutputBlocksCompacting() {
        CompactorBlockEntity compactor = place();
        compactor.m_6836_(0, new ItemStack(nugget, 9));
        compactor.m_6836_(1, new ItemStack(ingot, 64));
        // A full stack of ingots in the output keeps all nine nuggets in the input.
        Host.tick(level, 150);
        assertEquals(9, compactor.getItemInInput().m_41613_());
        // A different item in the output blocks compacting as well.
        compactor.m_6836_(1, new ItemStack(nugget, 1));
        Host.tick(level, 150);
        assertEquals(9, compactor.getItemInInput().m_41613_());
        compactor.m_6836_(1, new ItemStack(ingot, 63));
        // With room for one more ingot, 100 ticks are enough to bring the output to 64.
        Host.tick(level, 100);
        assertEquals(64, compactor.getItemInOutput().m_41613_());
    }

    @Test
    void hopperRulesAndDropsWhenBroken() {
        CompactorBlockEntity compactor = place();
        ItemStack nuggets = new ItemStack(nugget);
        // Slot 0 accepts from the top and a side but not from below, and slot 1 never accepts from
        // the top.
        assertTrue(compactor.m_7155_(0, nuggets, Direction.UP));
        assertTrue(compactor.m_7155_(0, nuggets, Direction.EAST));
        assertFalse(compactor.m_7155_(0, nuggets, Direction.DOWN));
        assertFalse(compactor.m_7155_(1, nuggets, Direction.UP));
        // From below, the second check answers true for slot 1 and false for slot 0.
        assertTrue(compactor.m_7157_(1, nuggets, Direction.DOWN));
        assertFalse(compactor.m_7157_(0, nuggets, Direction.DOWN));

        compactor.m_6836_(0, new ItemStack(nugget, 5));
        compactor.m_6836_(1, new ItemStack(ingot, 3));
        // Both stacks must come out as item entities, input first and then output.
        level.m_46961_(POS, false);
        assertEquals(List.of("iron_nugget x5", "iron_ingot x3"), level.entities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem())
                .map(s -> s.m_41720_() + " x" + s.m_41613_()).toList());
    }
}
