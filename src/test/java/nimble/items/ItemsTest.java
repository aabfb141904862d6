/*
 * Covers the mod's foods, stews, blades and rude swords, with a new level and player at the origin
 * for each test. Foods are used for 32 ticks and checked for hunger, saturation, effects and what
 * is left in hand. Blades are charged by holding use and released into BladeProjectileEntity
 * throws, whose speed, damage, durability, rendering and despawn are checked. Sword tiers are
 * compared by damage and durability. use and throwBlade both set the main hand, so each call
 * replaces what was held.
 */
package nimble.items;

import static nimble.init.GeppettoUtilitiesItems.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Blocks;
import nimble.entity.custom.BladeProjectileEntity;

class ItemsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = Host.newLevel();
        player = Host.newPlayer(level, new BlockPos(0, 0, 0));
    }

    /** Holds the stack, uses it and keeps using it for the given ticks; eating finishes on its own. */
    private void use(ItemStack stack, int ticks) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Host.useItem(player, InteractionHand.MAIN_HAND);
        Host.tick(level, ticks);
    }

    /** Charges the blade for the given ticks and lets go; the blade thrown, or null. */
    private BladeProjectileEntity throwBlade(ItemStack blade, int ticks) {
        use(blade, ticks);
        player.releaseUsingItem();
        // reduce((a, b) -> b) keeps the last blade in stream order, and returns null when none was
        // thrown.
        return level.entities().stream().filter(e -> e instanceof BladeProjectileEntity)
                .map(e -> (BladeProjectileEntity) e).reduce((a, b) -> b).orElse(null);
    }

    /** A living target 1.8 high standing 5 blocks in front of the player (who looks along +z). */
    private LivingEntity target() {
        // Built from a type made here with a size of 0.6 by 1.8.
        LivingEntity target = EntityType.Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MISC)
                .m_20699_(0.6f, 1.8f).m_20712_("target").create(level);
        target.m_20343_(0.5, 0, 5.5);
        level.m_7967_(target);
        return target;
    }

    @Test
    void eatingFoodsFeedsAndStewsGiveEffectAndBowl() {
        player.getFoodData().setFoodLevel(0);
        // Eating one of two beef over 32 ticks raises food from 0 to 10 and saturation to 10,
        // leaving one in hand.
        use(new ItemStack(TASTY_COOKED_BEEF.get(), 2), 32);
        assertEquals(10, player.getFoodData().getFoodLevel());
        assertEquals(10f, player.getFoodData().getSaturationLevel());
        assertEquals(1, player.m_21205_().m_41613_());

        // Each row holds the stew, the effect it should give and the food level expected; the hand
        // is then expected to hold Items.f_42399_.
        for (Object[] stew : new Object[][] {{EYES_STEW.get(), MobEffects.f_19614_, 6}, {GLOWED_SOUP.get(), MobEffects.f_19619_, 5}}) {
            player.getFoodData().setFoodLevel(0);
            use(new ItemStack((Item) stew[0]), 32);
            assertEquals(stew[2], player.getFoodData().getFoodLevel());
            assertTrue(player.m_21023_((MobEffect) stew[1]));
            assertTrue(player.m_21205_().m_150930_(Items.f_42399_));
        }

        player.setCreative(true);
        use(new ItemStack(EYES_STEW.get()), 32);
        // In creative mode the stew is not used up.
        assertTrue(player.m_21205_().m_150930_(EYES_STEW.get()));
    }

    @Test
    void bladeChargedAndReleasedIsThrownAndHurtsWhatItHits() {
        LivingEntity target = target();
        // A 30-tick charge throws at speed 1.5 and empties the hand.
        BladeProjectileEntity blade = throwBlade(new ItemStack(IRON_BLADE.get()), 30);
        assertNotNull(blade);
        assertTrue(player.m_21205_().m_41619_());
        assertEquals(1.5, blade.m_20184_().m_82553_(), 1e-4);

        Host.tick(level, 5);
        // Five ticks later the target is down from 20 to 14 health, and the blade has taken 1
        // damage without being removed.
        assertEquals(20f - (5 + 1), target.getHealth());
        assertEquals(1, blade.getItemStack().m_41773_());
        assertTrue(blade.getItemStack().m_150930_(IRON_BLADE.get()));
        assertFalse(blade.isRemoved());

        ItemRenderer items = Minecraft.m_91087_().m_91291_();
        // Render must succeed, and the last item drawn is the blade with the plain overlay value.
        assertTrue(EntityRenderers.render(blade.getType(), blade, 0, 0, new PoseStack(), new RecordingBufferSource(), 15));
        ItemRenderer.Rendered drawn = items.rendered.get(items.rendered.size() - 1);
        assertTrue(drawn.stack().m_150930_(IRON_BLADE.get()));
        assertEquals(OverlayTexture.f_118083_, drawn.packedOverlay(), "drawn untinted");
    }

    @Test
    void bladeChargeRules() {
        ItemStack held = new ItemStack(IRON_BLADE.get());
        // A 9-tick charge throws nothing and leaves the same stack object, count 1, in hand.
        assertNull(throwBlade(held, 9));
        assertSame(held, player.m_21205_());
        assertEquals(1, held.m_41613_());

        player.setCreative(true);
        // In creative mode a 100-tick charge throws at 3.0, twice the 30-tick speed, and the hand
        // keeps its blade.
        assertEquals(3.0, throwBlade(new ItemStack(IRON_BLADE.get()), 100).m_20184_().m_82553_(), 1e-4);
        assertFalse(player.m_21205_().m_41619_());
    }

    @Test
    void spentBladeIsRemovedAndStuckBladeDespawns() {
        LivingEntity target = target();
        ItemStack worn = new ItemStack(WOODEN_BLADE.get());
        // The blade is damaged to m_41776_() - 1, so its next hit spends it.
        worn.m_220157_(worn.m_41776_() - 1, null, null);
        BladeProjectileEntity spent = throwBlade(worn, 60);
        Host.tick(level, 3);
        assertTrue(spent.isRemoved());
        // The spent blade is removed after hitting, and the target is down from 20 to 16.
        assertEquals(20f - (3 + 1), target.getHealth());

        target.m_146870_();
        // A block placed at z 3 in the throw's path stops the blade at z 2.95 within 2 ticks.
        level.m_7731_(new BlockPos(0, 1, 3), Blocks.f_50093_.m_49966_(), 3);
        BladeProjectileEntity stuck = throwBlade(new ItemStack(IRON_BLADE.get()), 60);
        Host.tick(level, 2);
        assertTrue(stuck.f_36703_);
        assertEquals(2.95, stuck.m_20189_(), 1e-4);
        // 2 + 5998 = 6000 ticks leave the stuck blade in place, and tick 6001 removes it.
        Host.tick(level, 5998);
        assertFalse(stuck.isRemoved());
        Host.tick(level, 1);
        assertTrue(stuck.isRemoved());
    }

    @Test
    void rudeSwordsTakeDamageAndDurabilityFromTheirOwnTier() {
        // Each row holds the sword, its expected attack damage and its durability: 7 and 59, 8 and
        // 131, 9 and 250.
        for (Object[] sword : new Object[][] {{WOODEN_RUDE.get(), 7f, 59}, {STONE_RUDE.get(), 8f, 131}, {COPPER_RUDE.get(), 9f, 250}}) {
            assertEquals(sword[1], ((SwordItem) sword[0]).m_43299_());
            assertEquals(sword[2], new ItemStack((Item) sword[0]).m_41776_());
        }
    }
}
