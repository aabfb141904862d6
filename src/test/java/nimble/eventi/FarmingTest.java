/*
 * Tests fertilizer and hoe handling on a CropBlock built in the test, together with its own seed
 * item. Fertilizer ages the clicked crop and the neighbours that share its ground state, grows at
 * most nine crops, and is kept in creative mode or when nothing grew. A hoe on one block drops
 * fertilizer and tills it, and a hoe on a fully grown crop harvests into the inventory and resets
 * the age. Helpers share a level and a player at (0, 1, 4).
 */
package nimble.eventi;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class FarmingTest {
    static {
        // This block runs before CROP and SEEDS are built, since static initializers run in the
        // order they appear.
        Host.load();
    }

    static final CropBlock CROP = new CropBlock(BlockBehaviour.Properties.m_284310_());
    /**
     * The harvest test expects this item back from the crop.
     */
    static final Item SEEDS = new BlockItem(CROP, new Item.Properties());

    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(0, 1, 4));

    /**
     * Puts the ground block one below when onFarmland is set, then places the crop at its default
     * state, which is age 0.
     */
    void crop(int x, int y, int z, boolean onFarmland) {
        if (onFarmland)
            level.m_7731_(new BlockPos(x, y - 1, z), Blocks.f_50093_.m_49966_(), 3);
        level.m_7731_(new BlockPos(x, y, z), CROP.m_49966_(), 3);
    }

    int age(int x, int y, int z) {
        return CROP.m_52305_(level.m_8055_(new BlockPos(x, y, z)));
    }

    /**
     * Stackable items get a count of 2, so using one shows as 2 to 1; the same stack object is
     * returned so later count and damage changes can be seen through it.
     */
    ItemStack hold(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.m_41764_(stack.m_41741_() > 1 ? 2 : 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    void click(InteractionHand hand, BlockPos pos) {
        Host.useItemOn(player, hand, pos, Direction.UP);
    }

    /**
     * Counts item entities, not the total number of items they carry.
     */
    long dropped(Item item) {
        return level.entities().stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_150930_(item)).count();
    }

    @Test
    void fertilizerGrowsNeighboursSharingTheFarmlandState() {
        // Rows z -1 and 0 sit on the ground block and row z 1 does not; clicking the centre ages
        // the six matching crops to 1 and leaves row 1 at 0.
        for (int x = -1; x <= 1; x++) {
            crop(x, 1, -1, true);
            crop(x, 1, 0, true);
            crop(x, 1, 1, false);
        }
        ItemStack fertilizer = hold(GeppettoUtilitiesItems.FERTILIZER.get());
        click(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0));
        for (int x = -1; x <= 1; x++)
            assertArrayEquals(new int[] {1, 1, 0}, new int[] {age(x, 1, -1), age(x, 1, 0), age(x, 1, 1)});
        assertEquals(1, fertilizer.m_41613_());
        // One sound and one event 2005 are expected for each of the six crops grown, and one
        // fertilizer is used.
        assertEquals(6, level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_144074_).count());
        assertEquals(6, level.levelEvents.stream().filter(e -> e.id() == 2005).count());

        // Clicking a crop in row 1, which has no ground block, grows the three crops there and
        // uses the last fertilizer.
        click(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 1));
        for (int x = -1; x <= 1; x++)
            assertArrayEquals(new int[] {1, 1, 1}, new int[] {age(x, 1, -1), age(x, 1, 0), age(x, 1, 1)});
        assertEquals(0, fertilizer.m_41613_());
    }

    @Test
    void fertilizerGrowsAtMostNineAndIsKeptInCreativeOrWhenNothingGrew() {
        // Eighteen crops stand in two layers of nine, but the summed ages come to 9, so only nine
        // grew.
        int grown = 0;
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) {
                crop(x, 1, z, true);
                level.m_7731_(new BlockPos(x, 2, z), CROP.m_49966_(), 3);
            }
        player.setCreative(true);
        ItemStack fertilizer = hold(GeppettoUtilitiesItems.FERTILIZER.get());
        click(InteractionHand.MAIN_HAND, new BlockPos(0, 1, 0));
        for (int x = -1; x <= 1; x++)
            for (int y = 1; y <= 2; y++)
                for (int z = -1; z <= 1; z++)
                    grown += age(x, y, z);
        assertEquals(9, grown);
        // In creative mode the count stays at 2.
        assertEquals(2, fertilizer.m_41613_());

        player.setCreative(false);
        // A crop already at maximum age cannot grow, so even outside creative no fertilizer is
        // used.
        level.m_7731_(new BlockPos(5, 1, 5), CROP.m_52289_(CROP.m_7419_()), 3);
        click(InteractionHand.MAIN_HAND, new BlockPos(5, 1, 5));
        assertEquals(2, fertilizer.m_41613_());
    }

    @Test
    void hoeOnTheFertilizerBlockDropsFertilizerAndTills() {
        BlockPos pos = new BlockPos(0, 0, 0);
        level.m_7731_(pos, Blocks.f_50599_.m_49966_(), 3);
        ItemStack hoe = hold(Items.f_42434_);
        // A click with the empty off hand and another with a different held item must neither
        // change the block nor drop fertilizer.
        click(InteractionHand.OFF_HAND, pos);
        hold(Items.f_42616_);
        click(InteractionHand.MAIN_HAND, pos);
        assertSame(Blocks.f_50599_, level.m_8055_(pos).m_60734_());
        assertEquals(0, dropped(GeppettoUtilitiesItems.FERTILIZER.get()));

        player.setItemInHand(InteractionHand.MAIN_HAND, hoe);
        click(InteractionHand.MAIN_HAND, pos);
        // The hoe turns the block into the ground block, drops one fertilizer at y 1.0 on top of
        // it, and takes 1 damage.
        assertSame(Blocks.f_50093_, level.m_8055_(pos).m_60734_());
        ItemEntity drop = (ItemEntity) level.entities().stream().filter(e -> e instanceof ItemEntity).findFirst().orElseThrow();
        assertEquals(GeppettoUtilitiesItems.FERTILIZER.get(), drop.getItem().m_41720_());
        assertEquals(1, drop.getItem().m_41613_());
        assertEquals(1.0, drop.m_20186_());
        assertEquals(1, hoe.m_41773_());
    }

    @Test
    void hoeHarvestsAGrownCropIntoTheInventoryAndReplants() {
        BlockPos pos = new BlockPos(0, 1, 0);
        crop(0, 1, 0, true);
        // One age short of maximum, the hoe click changes nothing and costs no damage.
        level.m_7731_(pos, CROP.m_52289_(CROP.m_7419_() - 1), 3);
        ItemStack hoe = hold(Items.f_42397_);
        click(InteractionHand.MAIN_HAND, pos);
        assertEquals(CROP.m_7419_() - 1, age(0, 1, 0));
        assertEquals(0, hoe.m_41773_());

        level.m_7731_(pos, CROP.m_52289_(CROP.m_7419_()), 3);
        // At maximum age the crop resets to 0, the hoe takes 1 damage, and the seed goes into
        // inventory slot 1 with nothing dropped.
        click(InteractionHand.MAIN_HAND, pos);
        assertEquals(0, age(0, 1, 0));
        assertEquals(1, hoe.m_41773_());
        assertTrue(player.m_150109_().m_8020_(1).m_150930_(SEEDS));
        assertEquals(0, dropped(SEEDS));

        // With slots 1 to 35 full, the seed is dropped as an entity instead, and the crop is still
        // reset to age 0.
        for (int slot = 1; slot < 36; slot++)
            player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42399_, 64));
        level.m_7731_(pos, CROP.m_52289_(CROP.m_7419_()), 3);
        click(InteractionHand.MAIN_HAND, pos);
        assertEquals(1, dropped(SEEDS));
        assertEquals(0, age(0, 1, 0));
    }
}
