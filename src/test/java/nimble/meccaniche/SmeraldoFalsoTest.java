/*
 * Tests the false-emerald mechanic against one villager with two offers. While a player holding
 * the false item has the trading menu open, offer 0's Items.f_42616_ cost shows as the false item,
 * and it reverts once the menu closes; offer 1, which pays out Items.f_42616_, is left alone. Each
 * test gets a fresh level, player and villager from the field initialisers, then drives play
 * through rightClick and tradeUntilNoticed. A noticed scam closes the menu, makes the villager
 * unhappy, plays one refusal sound and sends particles. The scammer is then refused until the time
 * stored under tempo_ultima_truffa is old enough.
 */
package nimble.meccaniche;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import nimble.init.GeppettoUtilitiesItems;
import org.junit.jupiter.api.Test;

class SmeraldoFalsoTest {
    /**
     * The entity type is built locally from AbstractVillager::new, so the test can create its own
     * villager in the hosted level.
     */
    static final EntityType<AbstractVillager> VILLAGER = EntityType.Builder.<AbstractVillager>m_20704_(AbstractVillager::new, MobCategory.MISC).m_20712_("villager");

    ServerLevel level = Host.newLevel();
    ServerPlayer player = Host.newPlayer(level, new BlockPos(0, 0, 0));
    AbstractVillager villager = VILLAGER.create(level);
    Item fake = GeppettoUtilitiesItems.FALSE_EMERALD.get();

    {
        level.m_7967_(villager);
        // Offer 0 costs Items.f_42616_ and offer 1 pays Items.f_42616_. Both start at 0 uses of
        // 999, so the at most 256 trades a test makes never exhaust them.
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42616_), ItemStack.f_41583_, new ItemStack(Items.f_42399_), 0, 999, 1, 0.05f, 0));
        villager.m_6616_().add(new MerchantOffer(new ItemStack(Items.f_42446_), ItemStack.f_41583_, new ItemStack(Items.f_42616_), 0, 999, 1, 0.05f, 0));
    }

    /**
     * Returns the item that m_45358_ gives for the offer at this index. The tests compare it with
     * the false item to see whether the swap is active.
     */
    Item cost(int offer) {
        return villager.m_6616_().get(offer).m_45358_().m_41720_();
    }

    /**
     * Acceptance and refusal are told apart only by whether a MerchantMenu is open after the
     * interaction.
     */
    boolean rightClick() {
        Host.interactOn(player, villager, InteractionHand.MAIN_HAND);
        return player.f_36096_ instanceof MerchantMenu;
    }

    /** Trades offer 0 with what the player holds until the villager closes the screen; the number of trades made. */
    int tradeUntilNoticed(Item payment) {
        // The main hand and inventory slots 1 to 3 each get 64, so 256 payments in all. A result
        // of 256 therefore means the villager never noticed.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(payment, 64));
        for (int slot = 1; slot < 4; slot++)
            player.m_150109_().m_6836_(slot, new ItemStack(payment, 64));
        int trades = 0;
        // Stops when the villager closes the menu or when a trade fails, for example once payment
        // runs out.
        while (player.f_36096_ instanceof MerchantMenu menu && menu.trade(player, 0))
            trades++;
        return trades;
    }

    @Test
    void falseEmeraldIsSwappedInAndATradeGetsNoticed() {
        // Holding the false item before opening is what triggers the swap on offer 0, while offer
        // 1's cost and result must stay untouched.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(fake, 64));
        assertTrue(rightClick());
        assertEquals(fake, cost(0));
        assertEquals(Items.f_42446_, cost(1));
        assertEquals(Items.f_42616_, villager.m_6616_().get(1).m_45368_().m_41720_());
        // After m_6915_ the cost of offer 0 must be back to Items.f_42616_, so the swap lasts only
        // while the screen is open.
        player.m_6915_();
        assertEquals(Items.f_42616_, cost(0));

        assertTrue(rightClick());
        int trades = tradeUntilNoticed(fake);
        // Fewer than 256 trades proves the villager noticed before the 256 false items were used
        // up.
        assertTrue(trades < 256, "noticed before the false emeralds ran out");
        assertNull(player.f_36096_);
        assertEquals(Items.f_42616_, cost(0));
        assertTrue(villager.getUnhappyCounter() > 0);
        // Exactly one refusal sound means the noticing happens once, not again on each later trade
        // attempt.
        assertEquals(1, level.sounds.stream().filter(s -> s.sound().toString().equals("minecraft:entity.villager.no")).count());
        assertTrue(player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundLevelParticlesPacket));

        assertFalse(rightClick(), "the scammer is refused");
        assertEquals(Items.f_42616_, cost(0));
    }

    @Test
    void refusalEndsAfterFiveMinutesAndTheScamIsForgottenAfterForty() {
        // Trading with Items.f_42616_ first gives the control case: the full 256 trades go
        // through.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42616_, 64));
        rightClick();
        assertEquals(256, tradeUntilNoticed(Items.f_42616_), "real emeralds are never noticed");
        player.m_6915_();

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(fake, 64));
        rightClick();
        tradeUntilNoticed(fake);
        CompoundTag data = villager.getPersistentData();
        // The notice time is read so it can be moved back. Minutes are written as multiples of
        // 60_000, so the stored value is in milliseconds.
        long noticed = data.m_128454_("tempo_ultima_truffa");

        // A second player holding the false item still gets a menu, but cost(0) stays
        // Items.f_42616_. Refusal is per scammer, while the swap stays off for everyone.
        ServerPlayer other = Host.newPlayer(level, new BlockPos(1, 0, 0));
        other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(fake, 64));
        Host.interactOn(other, villager, InteractionHand.MAIN_HAND);
        assertInstanceOf(MerchantMenu.class, other.f_36096_, "only the scammer is refused");
        assertEquals(Items.f_42616_, cost(0), "the villager stays on guard");
        other.m_6915_();

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(fake, 64));
        // Four minutes back is still inside the five-minute refusal and six is past it. After that
        // the player may trade again, but the swap returns only once the record is over 40 minutes
        // old, as the 41-minute case shows.
        data.m_128356_("tempo_ultima_truffa", noticed - 4 * 60_000);
        assertFalse(rightClick());
        data.m_128356_("tempo_ultima_truffa", noticed - 6 * 60_000);
        assertTrue(rightClick());
        assertEquals(Items.f_42616_, cost(0));
        player.m_6915_();
        data.m_128356_("tempo_ultima_truffa", noticed - 41 * 60_000);
        assertTrue(rightClick());
        assertEquals(fake, cost(0));
    }
}
