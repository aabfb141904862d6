/*
 * Tests the manger with a small Cow animal whose liked food can be swapped per instance, placed on
 * a fresh level through Host. The tests expect the filling level to follow how many slots hold
 * food. They expect adults that like the food to be drawn to the manger from some distance. They
 * also expect two adults next to it to each eat one item and fall in love after 100 ticks.
 */
package nimble.block;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import nimble.block.entity.MangerBlockEntity;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class MangerTest {
    static final Item FOOD = Items.f_42399_;
    static final BlockPos POS = new BlockPos(0, 0, 0);

    /**
     * A test animal of 0.9 by 1.4 whose m_6898_ accepts only its food field, so a single cow can
     * be made picky by changing that field.
     */
    static class Cow extends Animal {
        static final EntityType<Cow> TYPE = EntityType.Builder.m_20704_(Cow::new, MobCategory.MISC).m_20699_(0.9f, 1.4f).m_20712_("cow");
        Item food = FOOD;

        Cow(EntityType<Cow> type, Level level) {
            super(type, level);
        }

        @Override
        public boolean m_6898_(ItemStack stack) {
            return stack.m_150930_(food);
        }
    }

    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(3, 0, 3));

    MangerBlockEntity place() {
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GeppettoUtilitiesItems.MANGER.get()));
        Host.useItemOn(player, InteractionHand.MAIN_HAND, POS, Direction.UP);
        return (MangerBlockEntity) level.m_7702_(POS);
    }

    /**
     * Spawns a cow at the manger's block centre offset by dx and dz, at the manger's own y.
     */
    Cow cow(double dx, double dz) {
        Cow cow = Cow.TYPE.create(level);
        cow.m_20343_(POS.m_123341_() + 0.5 + dx, POS.m_123342_(), POS.m_123343_() + 0.5 + dz);
        level.m_7967_(cow);
        return cow;
    }

    /** The fill level is set by the change itself, on the game thread, so it is read at once. */
    void assertFill(int expected) {
        assertEquals(expected, level.m_8055_(POS).m_61143_(MangerBlock.FILLING_LEVEL));
    }

    @Test
    void pairNearTheMangerEatsAndFallsInLove() {
        MangerBlockEntity manger = place();
        manger.inventarioBlocco.insertItem(0, new ItemStack(FOOD, 4), false);
        assertFill(1);
        Cow a = cow(1, 0), b = cow(-1, 0);
        Host.tick(level, 99);
        assertFalse(a.isInLove());
        Host.tick(level, 1);
        // After exactly 100 ticks both neighbours are in love, and the 4 items have dropped to 2,
        // one eaten by each.
        assertTrue(a.isInLove() && b.isInLove());
        assertEquals(2, manger.inventarioBlocco.getStackInSlot(0).m_41613_());
        assertEquals(POS.m_123341_(), a.m_21573_().getTarget().f_82479_);
        Host.tick(level, 100);
        assertEquals(2, manger.inventarioBlocco.getStackInSlot(0).m_41613_(), "cows in love do not eat again");
    }

    @Test
    void fillLevelFollowsFilledSlots() {
        MangerBlockEntity manger = place();
        assertFill(0);
        // The filling level for 1 to 5 filled slots is 1, 1, 2, 2, 3, which matches (slots + 1) /
        // 2 in integer division; with 4 slots left after the extract it is 2 again.
        int[] expected = {1, 1, 2, 2, 3};
        for (int slot = 0; slot < 5; slot++) {
            manger.inventarioBlocco.insertItem(slot, new ItemStack(FOOD), false);
            assertFill(expected[slot]);
        }
        manger.inventarioBlocco.extractItem(4, 1, false);
        assertFill(2);
    }

    @Test
    void onlyAdultsThatLikeTheFoodAreDrawnAndOnlyPairsFromTwoOrMoreEat() {
        MangerBlockEntity manger = place();
        manger.inventarioBlocco.insertItem(0, new ItemStack(FOOD, 1), false);
        assertFill(1);
        // far, 4 blocks out, is drawn and away, 7 blocks out, is not, so the pull reaches
        // somewhere between them; the baby and the picky cow are not drawn at all.
        Cow a = cow(1, 0), b = cow(0, 1), far = cow(4, 0), away = cow(7, 0), baby = cow(-1, 0), picky = cow(0, -1);
        baby.setAge(-24000);
        picky.food = Items.f_42446_;
        Host.tick(level, 100);
        assertNotNull(far.m_21573_().getTarget());
        assertNull(away.m_21573_().getTarget());
        assertNull(baby.m_21573_().getTarget());
        assertNull(picky.m_21573_().getTarget());
        assertFalse(a.isInLove() || b.isInLove(), "a single food item is not eaten");

        manger.inventarioBlocco.insertItem(0, new ItemStack(FOOD, 3), false);
        // Moving b and picky 20 blocks off leaves a without its neighbour; even with 4 items, a,
        // far and the baby form no eating pair.
        b.m_20343_(20, 0, 20);
        picky.m_20343_(-20, 0, -20);
        Host.tick(level, 100);
        assertFalse(a.isInLove() || far.isInLove() || baby.isInLove(), "a lone adult does not eat");
        assertEquals(4, manger.inventarioBlocco.getStackInSlot(0).m_41613_());
    }
}
