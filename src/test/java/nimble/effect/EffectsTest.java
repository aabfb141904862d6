/*
 * Checks the two mod effects on a player at height 26, with a new level and player made before
 * each test. Phantom membrane boots give soft landing, and all four armour pieces together give
 * phantom repellent, each refreshed to 200 ticks. Soft landing is checked by its change to
 * vertical speed and fall distance in one tick. Phantom repellent is checked by which nearby
 * phantoms lose their target.
 */
package nimble.effect;

import static nimble.init.GeppettoUtilitiesEffects.PHANTOM_REPELLENT;
import static nimble.init.GeppettoUtilitiesEffects.SOFT_LANDING;
import static nimble.init.GeppettoUtilitiesItems.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class EffectsTest {
    /**
     * A phantom type built here with a size of 0.9 by 0.5, used only to create phantoms in the
     * test level.
     */
    private static final EntityType<Phantom> PHANTOM =
            EntityType.Builder.<Phantom>m_20704_(Phantom::new, MobCategory.MISC).m_20699_(0.9f, 0.5f).m_20712_("phantom");

    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        level = Host.newLevel();
        player = Host.newPlayer(level, new BlockPos(0, 26, 0));
    }

    /**
     * Returns 0 when the effect is absent, so a 0 in the asserts means not active.
     */
    private int duration(MobEffect effect) {
        return player.getActiveEffects().stream().filter(e -> e.m_19544_() == effect)
                .mapToInt(MobEffectInstance::getDuration).findFirst().orElse(0);
    }

    /**
     * Places the phantom at (x, 26, 0.5), level with the player, and sets its target before adding
     * it to the level.
     */
    private Phantom phantom(double x, LivingEntity target) {
        Phantom phantom = PHANTOM.create(level);
        phantom.m_20343_(x, 26, 0.5);
        phantom.m_6710_(target);
        level.m_7967_(phantom);
        return phantom;
    }

    @Test
    void armourGivesSoftLandingAndFullSetPhantomRepellent() {
        player.m_150109_().f_35975_.set(0, new ItemStack(PHANTOM_MEMBRANE_BOOTS.get()));
        Host.tick(level, 1);
        assertEquals(200, duration(SOFT_LANDING.get()));
        assertEquals(0, duration(PHANTOM_REPELLENT.get()));

        player.m_150109_().f_35975_.set(1, new ItemStack(PHANTOM_MEMBRANE_LEGGINGS.get()));
        player.m_150109_().f_35975_.set(2, new ItemStack(PHANTOM_MEMBRANE_CHESTPLATE.get()));
        Host.tick(level, 1);
        // Three pieces are not enough for phantom repellent.
        assertEquals(0, duration(PHANTOM_REPELLENT.get()));

        player.m_150109_().f_35975_.set(3, new ItemStack(PHANTOM_MEMBRANE_HELMET.get()));
        Host.tick(level, 1);
        assertEquals(200, duration(PHANTOM_REPELLENT.get()));
        // Repellent starts at 200 while soft landing, not refreshed, has run down to 198; after
        // 198 more ticks repellent is at 2, and 2 ticks later it has been reapplied at 200.
        assertEquals(198, duration(SOFT_LANDING.get()));
        Host.tick(level, 198);
        assertEquals(2, duration(PHANTOM_REPELLENT.get()));
        Host.tick(level, 2);
        assertEquals(200, duration(PHANTOM_REPELLENT.get()));

        for (int slot = 0; slot < 4; slot++)
            player.m_150109_().f_35975_.set(slot, ItemStack.f_41583_);
        // With all armour removed, 200 ticks are enough for every effect to run out.
        Host.tick(level, 200);
        assertTrue(player.getActiveEffects().isEmpty());
    }

    @Test
    void softLandingSlowsFastFallsNearTheGround() {
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50093_.m_49966_(), 3);
        player.m_7292_(new MobEffectInstance(SOFT_LANDING.get(), 200, 0));
        // Each row holds a start height, a start vertical speed and the expected speed after one
        // tick: a fast fall slows to -0.675 at 26 and to -0.35 at 8, while -0.5 is left alone.
        double[][] falls = {{26, -1.0, -0.675}, {8, -1.0, -0.35}, {26, -0.5, -0.5}};
        for (double[] fall : falls) {
            player.m_20343_(0.5, fall[0], 0.5);
            player.m_20256_(new Vec3(0.2, fall[1], 0));
            player.f_19789_ = 5f;
            Host.tick(level, 1);
            assertEquals(fall[2], player.m_20184_().f_82480_, 1e-6);
            assertEquals(0.2, player.m_20184_().f_82479_, 1e-6);
            // Fall distance is reset to 0 only when the speed was changed, and kept at 5
            // otherwise; horizontal speed stays 0.2 in every case.
            assertEquals(fall[1] == fall[2] ? 5f : 0f, player.f_19789_);
        }
    }

    @Test
    void phantomRepellentClearsNearbyPhantomsTargetingTheBearer() {
        // The phantom at x 8 is near enough to lose its target and the one at 14 is not, while the
        // one at 3 targets another phantom and so keeps its target.
        Phantom near = phantom(8, player), far = phantom(14, player);
        Phantom other = phantom(3, far);
        player.m_7292_(new MobEffectInstance(PHANTOM_REPELLENT.get(), 200, 0));
        Host.tick(level, 1);
        assertNull(near.m_5448_());
        assertSame(player, far.m_5448_());
        assertSame(far, other.m_5448_());
    }
}
