/*
 * Exercises the kettle through Host: placement and facing, cooking carrots with firewood, the
 * screen's bars, taking output with experience, fuel running out, hopper faces, comparator
 * reading, save and load, drops, client particles and the renderer. Most tests place the kettle
 * with place() and preload it with fill(), which writes straight into inventarioBlocco; there slot
 * 0 is the input, 1 the fuel and 2 the output. The timings the tests encode are 200 ticks per
 * carrot, with one firewood lasting for at least three carrots.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.registries.ForgeRegistries;
import nimble.block.entity.KettleBlockEntity;
import nimble.init.GeppettoUtilitiesBlockEntities;
import nimble.init.GeppettoUtilitiesBlocks;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class KettleTest {
    static final BlockPos POS = new BlockPos(0, 0, 0);
    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(3, 0, 0));

    static Item carrot() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("carrot"));
    }

    /**
     * Turns the player with setRot(90, 0) before placing, which the first test expects to give a
     * kettle facing EAST.
     */
    KettleBlockEntity place() {
        player.setRot(90, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.KETTLE.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        return (KettleBlockEntity) level.m_7702_(POS);
    }

    /**
     * Overwrites slots 0 and 1 outright rather than adding to them, and a count of 0 leaves the
     * slot empty.
     */
    void fill(KettleBlockEntity be, int carrots, int firewood) {
        be.inventarioBlocco.setStackInSlot(0, new ItemStack(carrot(), carrots));
        be.inventarioBlocco.setStackInSlot(1, new ItemStack(GeppettoUtilitiesItems.FIREWOOD.get(), firewood));
    }

    static boolean lit(Level level) {
        return level.m_8055_(POS).m_61143_(KettleBlock.LIT);
    }

    @Test
    void cooksCarrotsShowsProgressAndReleasesXpOnTake() {
        KettleBlockEntity be = place();
        assertEquals(Direction.EAST, level.m_8055_(POS).m_61143_(KettleBlock.FACING));
        assertFalse(lit(level));
        fill(be, 3, 1);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        Host.tick(level, 100);
        assertTrue(lit(level));
        assertTrue(be.inventarioBlocco.getStackInSlot(1).m_41619_());
        GuiGraphics g = new GuiGraphics();
        Minecraft.m_91087_().screen.m_88315_(g, 0, 0, 0);
        List<GuiGraphics.Drawn> bars = g.drawn.stream().filter(d -> d.u() >= 176).toList();
        // The two draws with texture u at or above 176 are the bars, expected at exact positions,
        // texture offsets and sizes, written as x,y,u,v,width,height.
        assertEquals(List.of("208,89,176,1,13,12", "232,86,191,0,11,16"), bars.stream()
                .map(d -> (int) d.x() + "," + (int) d.y() + "," + d.u() + "," + d.v() + "," + d.width() + "," + d.height()).toList());
        Host.tick(level, 500);
        assertTrue(be.getItemInInput().m_41619_());
        assertEquals(3, be.getItemInOutput().m_41613_());
        // m_7648_ on menu slot 38 should move the boiled carrots into player inventory slot 8, and
        // taking them should release one experience orb worth 1.
        player.f_36096_.m_7648_(player, 38);
        assertTrue(be.getItemInOutput().m_41619_());
        assertTrue(player.m_150109_().m_8020_(8).m_150930_(GeppettoUtilitiesItems.BOILED_CARROTS.get()));
        ExperienceOrb orb = (ExperienceOrb) level.entities().stream().filter(e -> e instanceof ExperienceOrb).findFirst().get();
        assertEquals(1, orb.getValue());
        // The orb is at x 1.5, z 0.5, one block east of the kettle's centre, on the side the
        // kettle faces.
        assertEquals(1.5, orb.m_20185_());
        assertEquals(0.5, orb.m_20189_());
    }

    @Test
    void progressFallsBackWhenFuelRunsOut() {
        KettleBlockEntity be = place();
        fill(be, 1, 1);
        Host.tick(level, 1);
        // The carrot is taken out after one tick and kept, which leaves the fuel with nothing to
        // cook for 700 ticks; after that, progress reads 0.
        ItemStack input = be.inventarioBlocco.extractItem(0, 1, false);
        Host.tick(level, 700);
        assertEquals(0, be.m_187482_().m_128451_("progresso_crafting"));
        be.inventarioBlocco.setStackInSlot(0, input);
        Host.tick(level, 99);
        assertTrue(lit(level));
        Host.tick(level, 10);
        assertFalse(lit(level));
        // The kettle is lit at 99 ticks and out by 109, yet saved progress is 89, below the 99
        // ticks it burned with input, so progress is expected to fall back once the fuel is gone.
        assertEquals(89, be.m_187482_().m_128451_("progresso_crafting"));
    }

    @Test
    void hopperFacesComparatorSaveLoadAndDrops() {
        KettleBlockEntity be = place();
        ItemStack c = new ItemStack(carrot()), wood = new ItemStack(GeppettoUtilitiesItems.FIREWOOD.get());
        // m_7155_ should take carrots into slot 0 from above but not from the north, and firewood
        // into slot 1 from the west but not from above or below, and should refuse slot 2; m_7157_
        // should let slot 2 out below but not slot 0.
        assertTrue(be.m_7155_(0, c, Direction.UP));
        assertFalse(be.m_7155_(0, c, Direction.NORTH));
        assertTrue(be.m_7155_(1, wood, Direction.WEST));
        assertFalse(be.m_7155_(1, wood, Direction.UP));
        assertFalse(be.m_7155_(1, wood, Direction.DOWN));
        assertFalse(be.m_7155_(2, c, Direction.UP));
        assertTrue(be.m_7157_(2, c, Direction.DOWN));
        assertFalse(be.m_7157_(0, c, Direction.DOWN));
        KettleBlock block = (KettleBlock) GeppettoUtilitiesBlocks.KETTLE.get();
        // m_6782_ is expected to read 0 when the kettle is empty, 1 with a single carrot, and 7
        // with 64 carrots and 32 firewood.
        assertEquals(0, block.m_6782_(level.m_8055_(POS), level, POS));
        fill(be, 1, 0);
        assertEquals(1, block.m_6782_(level.m_8055_(POS), level, POS));
        fill(be, 64, 32);
        assertEquals(7, block.m_6782_(level.m_8055_(POS), level, POS));

        Host.tick(level, 250);
        // An entity loaded from be's saved tag should save the same tag, with progress 50 after
        // 250 ticks: one 200-tick carrot done plus 50.
        KettleBlockEntity copy = new KettleBlockEntity(POS, level.m_8055_(POS));
        copy.m_142466_(be.m_187482_());
        assertEquals(be.m_187482_(), copy.m_187482_());
        assertEquals(50, copy.m_187482_().m_128451_("progresso_crafting"));

        level.m_46961_(POS, false);
        // Breaking with false drops the three slots in order, showing that one carrot and one
        // firewood were used and one boiled carrot was made.
        assertEquals(List.of("63 carrot", "31 firewood", "1 boiled_carrots"), level.entities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem())
                .map(s -> s.m_41613_() + " " + s.m_41720_()).toList());
    }

    @Test
    void clientTicksSpawnParticlesOnlyWhileLit() {
        // A ClientLevel runs the client tick path: unlit, the kettle makes no particles and spends
        // no fuel; lit, it makes three particles in 20 ticks.
        ClientLevel client = new ClientLevel();
        client.m_7731_(POS, GeppettoUtilitiesBlocks.KETTLE.get().m_49966_().m_61124_(KettleBlock.FACING, Direction.EAST), 3);
        fill((KettleBlockEntity) client.m_7702_(POS), 1, 1);
        Host.tick(client, 20);
        assertTrue(client.particles.isEmpty());
        assertEquals(1, ((KettleBlockEntity) client.m_7702_(POS)).inventarioBlocco.getStackInSlot(1).m_41613_());
        client.m_7731_(POS, client.m_8055_(POS).m_61124_(KettleBlock.LIT, true), 3);
        Host.tick(client, 20);
        assertEquals(3, client.particles.size());
        for (Level.Particle p : client.particles.subList(0, 2)) {
            boolean flame = p.type() == ParticleTypes.f_123744_;
            assertTrue(flame || p.type() == ParticleTypes.f_123762_);
            // Each of the first two particles is either the flame type at x 1.0 or the other
            // allowed type at x 1.1, with z between 0.2 and 0.8; the third is expected at y 0.9.
            assertEquals(flame ? 1.0 : 1.1, p.x(), 1e-9);
            assertTrue(p.z() >= 0.2 && p.z() <= 0.8);
        }
        assertEquals(ParticleTypes.f_123795_, client.particles.get(2).type());
        assertEquals(0.9, client.particles.get(2).y(), 1e-6);
    }

    @Test
    void rendererDrawsBiomeWaterAndBothItems() {
        KettleBlockEntity be = place();
        // The biome colour 0x3F76E4 should tint the water quad, with each channel as one byte over
        // 255, such as 0x3F / 255 for red.
        level.biome = new Biome(0x3F76E4);
        be.inventarioBlocco.setStackInSlot(0, new ItemStack(carrot()));
        be.inventarioBlocco.setStackInSlot(2, new ItemStack(GeppettoUtilitiesItems.BOILED_CARROTS.get()));
        RecordingBufferSource buffers = new RecordingBufferSource();
        List<?> items = Minecraft.m_91087_().m_91291_().rendered;
        items.clear();
        // The renderer should draw one four-vertex quad at y 0.9 and hand both stored stacks to
        // the item renderer.
        assertTrue(BlockEntityRenderers.render(GeppettoUtilitiesBlockEntities.KETTLE.get(), be, 0, new PoseStack(), buffers, 0, 0));
        List<RecordingBufferSource.Vertex> quad = buffers.allVertices();
        assertEquals(4, quad.size());
        for (RecordingBufferSource.Vertex v : quad) {
            assertEquals(0.9f, v.position().y, 1e-6);
            assertEquals(0x3F / 255f, v.r(), 1e-6);
            assertEquals(0x76 / 255f, v.g(), 1e-6);
            assertEquals(0xE4 / 255f, v.b(), 1e-6);
        }
        assertEquals(2, items.size());
    }
}
