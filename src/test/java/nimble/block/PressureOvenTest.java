/*
 * Exercises the pressure oven block in a level built by the Host harness, with the oven at the
 * origin and a player three blocks east. Each test calls place to put the block down and fill its
 * block-entity inventory, then advances ticks and checks block-state properties, inventory slots,
 * screen draw calls, hopper side rules or renderer output. The helpers share the level, player and
 * be fields, so place must run before state or be is used.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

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
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import nimble.block.entity.PressureOvenBlockEntity;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class PressureOvenTest {
    static final BlockPos POS = new BlockPos(0, 0, 0);
    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(3, 0, 0));
    /**
     * Set by place and read by every test afterwards; it stays null until place has run.
     */
    PressureOvenBlockEntity be;

    /**
     * Fills slot 0 with the given coal count and slots 1 to lava with one lava stack each; with
     * lava 0 the loop never runs, and a coal count of 0 leaves slot 0 holding an empty stack.
     */
    void place(int coal, int lava) {
        // The yaw is set before placing because the first test expects FACING to come out EAST
        // from this rotation.
        player.setRot(90, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.PRESSURE_OVEN.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        be = (PressureOvenBlockEntity) level.m_7702_(POS);
        be.inventarioBlocco.setStackInSlot(0, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("coal")), coal));
        for (int i = 1; i <= lava; i++)
            be.inventarioBlocco.setStackInSlot(i, new ItemStack(Items.f_42448_));
    }

    <T extends Comparable<T>> Object state(net.minecraft.world.level.block.state.properties.Property<T> p) {
        return level.m_8055_(POS).m_61143_(p);
    }

    @Test
    void pressesCoalIntoCrystalShowsProgressAndReleasesXpOnTake() {
        place(2, 4);
        assertEquals(Direction.EAST, state(PressureOvenBlock.FACING));
        // A second use on the already placed block, after which the client screen read below is
        // drawn.
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        // After 100 ticks the oven is lit and all four lava slots have turned into the bucket
        // item.
        Host.tick(level, 100);
        assertEquals(true, state(PressureOvenBlock.LIT));
        for (int i = 1; i <= 4; i++)
            assertTrue(be.inventarioBlocco.getStackInSlot(i).m_150930_(Items.f_42446_));
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(g, 0, 0, 0);
        // Only sprites with u at or above 176 are kept, and each is written as x,y,u,v,width;
        // after 100 ticks the two progress widths are 13 and 5.
        assertEquals(List.of("204,88,176,0,13", "252,86,190,0,5"), g.drawn.stream().filter(d -> d.u() >= 176)
                .map(d -> (int) d.x() + "," + (int) d.y() + "," + d.u() + "," + d.v() + "," + d.width()).toList());
        // 100 + 299 = 399 ticks leave the output empty, and the next tick (400 in all) produces
        // one crystal from one of the two coal.
        Host.tick(level, 299);
        assertTrue(be.getItemInOutput().m_41619_());
        Host.tick(level, 1);
        assertEquals(1, be.getItemInInput().m_41613_());
        assertTrue(be.getItemInOutput().m_150930_(GeppettoUtilitiesItems.CRYSTAL.get()));
        // Menu index 41 moves the output stack into player inventory slot 8, as the next two
        // asserts check.
        player.f_36096_.m_7648_(player, 41);
        assertTrue(be.getItemInOutput().m_41619_());
        assertTrue(player.m_150109_().m_8020_(8).m_150930_(GeppettoUtilitiesItems.CRYSTAL.get()));
        // Taking the crystal spawns an orb worth 1 at x 1.5, z 0.5, one block east of the oven's
        // centre, on the side it faces.
        ExperienceOrb orb = (ExperienceOrb) level.entities().stream().filter(e -> e instanceof ExperienceOrb).findFirst().get();
        assertEquals(1, orb.getValue());
        assertEquals(1.5, orb.m_20185_());
        assertEquals(0.5, orb.m_20189_());
    }

    @Test
    void fourLavaBucketsBurnTogetherFor20000TicksWhileThePressAnimates() {
        // Only three of the four lava slots are filled, and after 10 ticks the oven is still unlit
        // with slot 1 untouched, so burning waits for the fourth.
        place(64, 3);
        Host.tick(level, 10);
        assertEquals(false, state(PressureOvenBlock.LIT));
        assertTrue(be.inventarioBlocco.getStackInSlot(1).m_150930_(Items.f_42448_));
        be.inventarioBlocco.setStackInSlot(4, new ItemStack(Items.f_42448_));
        List<String> stages = new ArrayList<>();
        // Records the tick number and the new value each time PRESSING_STAGE changes during the
        // first 600 ticks.
        for (int k = 1; k <= 600; k++) {
            Object before = state(PressureOvenBlock.PRESSING_STAGE);
            Host.tick(level, 1);
            if (!before.equals(state(PressureOvenBlock.PRESSING_STAGE)))
                stages.add(k + ":" + state(PressureOvenBlock.PRESSING_STAGE));
        }
        // The stage rises to 1 at tick 42 and 2 at tick 82, then falls back to 1 at 542 and to 0
        // at 582.
        assertEquals(List.of("42:1", "82:2", "542:1", "582:0"), stages);
        // 600 + 19400 = 20000 ticks keep the oven lit and tick 20001 puts it out; at one crystal
        // per 400 ticks that gives 50 crystals and leaves 64 - 50 = 14 coal.
        Host.tick(level, 19400);
        assertEquals(true, state(PressureOvenBlock.LIT));
        Host.tick(level, 1);
        assertEquals(false, state(PressureOvenBlock.LIT));
        assertEquals(50, be.getItemInOutput().m_41613_());
        assertEquals(14, be.getItemInInput().m_41613_());
    }

    @Test
    void hopperRulesAndComparator() {
        // Slot 0 accepts from UP but not EAST, slot 4 takes lava from NORTH but not UP, slot 5
        // refuses input, and from DOWN slot 5 and a bucket in slot 2 can be drawn, but lava in
        // slot 2 and coal in slot 0 cannot.
        place(1, 3);
        ItemStack lava = new ItemStack(Items.f_42448_), bucket = new ItemStack(Items.f_42446_), coal = be.getItemInInput();
        assertTrue(be.m_7155_(0, coal, Direction.UP));
        assertFalse(be.m_7155_(0, coal, Direction.EAST));
        assertTrue(be.m_7155_(4, lava, Direction.NORTH));
        assertFalse(be.m_7155_(4, lava, Direction.UP));
        assertFalse(be.m_7155_(5, coal, Direction.UP));
        assertTrue(be.m_7157_(5, coal, Direction.DOWN));
        assertTrue(be.m_7157_(2, bucket, Direction.DOWN));
        assertFalse(be.m_7157_(2, lava, Direction.DOWN));
        assertFalse(be.m_7157_(0, coal, Direction.DOWN));
        // With one coal and three lava slots filled, the block reports 7 through m_6782_.
        assertEquals(7, GeppettoUtilitiesBlocks.PRESSURE_OVEN.get().m_6782_(level.m_8055_(POS), level, POS));
    }

    @Test
    void rendererDrawsLavaOnlyWhileLit() {
        // Empty inventory and an unlit state, so the first render must emit no vertices at all.
        place(0, 0);
        RecordingBufferSource buffers = new RecordingBufferSource();
        BlockEntityRenderers.render(GeppettoUtilitiesBlockEntities.PRESSURE_OVEN.get(), be, 0, new PoseStack(), buffers, 0, 0);
        assertTrue(buffers.allVertices().isEmpty());
        // LIT is forced on directly with update flag 3, without any fuel, to isolate the
        // renderer's check of that property.
        level.m_7731_(POS, level.m_8055_(POS).m_61124_(PressureOvenBlock.LIT, true), 3);
        BlockEntityRenderers.render(GeppettoUtilitiesBlockEntities.PRESSURE_OVEN.get(), be, 0, new PoseStack(), buffers, 0, 0);
        // One quad of four vertices, all at height 0.44, and the colour product of 1 expects
        // untinted channels.
        assertEquals(4, buffers.allVertices().size());
        for (RecordingBufferSource.Vertex v : buffers.allVertices()) {
            assertEquals(0.44f, v.position().y, 1e-6);
            assertEquals(1f, v.r() * v.g() * v.b());
        }
    }
}
