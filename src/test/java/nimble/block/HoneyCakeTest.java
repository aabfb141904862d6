/*
 * Places a honey cake with a right-click and eats it one bite at a time, checking after each of
 * four bites that the block is still a HoneyCakeBlock, that its shape box has narrowed, and that
 * picking it gives one honey cake.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class HoneyCakeTest {
    @Test
    void placedCakeNarrowsTwoPixelsABiteAndPicksAsHoneyCake() {
        ServerLevel level = Host.newLevel();
        ServerPlayer player = Host.newPlayer(level, new BlockPos(2, 0, 0));
        BlockPos pos = new BlockPos(0, 0, 0);
        ItemStack cake = new ItemStack(GeppettoUtilitiesItems.HONEY_CAKE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, cake);
        Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        // Placement should use up the held stack, so the later right-clicks are made with an empty
        // stack.
        assertTrue(cake.m_41619_());

        for (int bite = 0; bite < 4; bite++) {
            BlockState state = level.m_8055_(pos);
            assertInstanceOf(HoneyCakeBlock.class, state.m_60734_());
            AABB box = state.m_60734_().m_5940_(state, level, pos, null).boxes().get(0);
            // The west edge moves in two pixels per bite from 1/16, so bite 0 is at 1/16 and bite
            // 3 at 7/16, while the 7/16 height and the other sides stay fixed.
            assertEquals(new AABB((1 + 2 * bite) / 16.0, 0, 1 / 16.0, 15 / 16.0, 7 / 16.0, 15 / 16.0), box);
            ItemStack picked = state.m_60734_().getCloneItemStack(state, null, level, pos, player);
            assertTrue(picked.m_150930_(GeppettoUtilitiesItems.HONEY_CAKE.get()) && picked.m_41613_() == 1);
            Host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
        }
    }
}
