// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow (plain version for running the mod off-game).
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies in a straight line by its motion each tick (no gravity, no spread). Each tick it looks for
 * the first non-air block on its path, then for the nearest living entity (not its owner, each one
 * at most once) whose box the path crosses; a hit goes to m_6532_, and afterwards it still moves by
 * its (possibly changed) motion. Once in the ground it stays put and counts down through m_6901_.
 */
public abstract class AbstractArrow extends Entity {
    private static final int DEFAULT_DESPAWN_TICKS = 1200;

    public boolean f_36703_;
    public int f_36706_;
    private Entity owner;
    private double baseDamage = 2.0;
    private boolean crit;
    private byte pierceLevel;
    private boolean shotFlag;
    /**
     * Starts null, so block hits are silent until m_36740_ sets a sound; Minecraft's arrows start
     * with the arrow-hit sound.
     */
    private SoundEvent hitSound;
    private int life;
    private final Set<Entity> alreadyHit = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Starts just below the shooter's eyes, owned by it. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.owner = shooter;
        m_20343_(shooter.m_20185_(), shooter.getEyeY() - 0.1, shooter.m_20189_());
    }

    public Entity m_19749_() {
        return owner;
    }

    /** The stack picked up from this arrow. */
    protected abstract ItemStack m_7941_();

    /**
     * Launches along the direction given by the rotation (yaw 0 faces +z, positive pitch looks
     * down) at the given speed.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float speed, float inaccuracy) {
        // Ignores the shooter and the inaccuracy, unlike Minecraft, which adds random spread
        // scaled by inaccuracy and the shooter's own motion.
        double rx = Math.toRadians(xRot);
        double ry = Math.toRadians(yRot);
        double dx = -Math.sin(ry) * Math.cos(rx);
        double dy = -Math.sin(Math.toRadians(xRot + zRot));
        double dz = Math.cos(ry) * Math.cos(rx);
        Vec3 motion = new Vec3(dx, dy, dz).m_82541_().m_82490_(speed);
        m_20256_(motion);
        faceMotion(motion);
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    private void faceMotion(Vec3 motion) {
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        setRot((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)),
                (float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36706_ > 0) {
            f_36706_--;
        }
        if (f_36703_) {
            if (!m_9236_().f_46443_) {
                m_6901_();
            }
            return;
        }
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = new Vec3(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
        HitResult hit = null;
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit != null && blockHit.m_6662_() == HitResult.Type.BLOCK) {
            to = blockHit.m_82450_();
            hit = blockHit;
        }
        EntityHitResult entityHit = findHitEntity(from, to);
        if (entityHit != null) {
            alreadyHit.add(entityHit.m_82443_());
            hit = entityHit;
        }
        if (hit != null) {
            m_6532_(hit);
        }
        if (isRemoved()) {
            return;
        }
        // Moves by the full motion each tick, unlike Minecraft, which scales it by 0.99 and takes
        // 0.05 off the vertical speed.
        Vec3 move = m_20184_();
        m_20343_(m_20185_() + move.f_82479_, m_20186_() + move.f_82480_, m_20189_() + move.f_82481_);
        if (!f_36703_ && move.m_82553_() > 0) {
            faceMotion(move);
        }
    }

    private EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        Entity best = null;
        double bestT = Double.MAX_VALUE;
        for (Entity candidate : m_9236_().entities()) {
            if (candidate == this || candidate == owner || candidate.isRemoved()
                    || !(candidate instanceof LivingEntity) || alreadyHit.contains(candidate)) {
                continue;
            }
            double t = crossing(candidate, getBbWidth() / 2.0, from, to);
            if (t >= 0 && t < bestT) {
                bestT = t;
                best = candidate;
            }
        }
        if (best == null) {
            return null;
        }
        Vec3 at = new Vec3(from.f_82479_ + (to.f_82479_ - from.f_82479_) * bestT,
                from.f_82480_ + (to.f_82480_ - from.f_82480_) * bestT,
                from.f_82481_ + (to.f_82481_ - from.f_82481_) * bestT);
        return new EntityHitResult(best, at);
    }

    /** Fraction (0..1) of the path where it first enters the entity's box grown by grow, or -1. */
    private static double crossing(Entity entity, double grow, Vec3 from, Vec3 to) {
        double half = entity.getBbWidth() / 2.0 + grow;
        double[] min = {entity.m_20185_() - half, entity.m_20186_() - grow, entity.m_20189_() - half};
        double[] max = {entity.m_20185_() + half, entity.m_20186_() + entity.getBbHeight() + grow, entity.m_20189_() + half};
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double enter = 0.0;
        double exit = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0e-9) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return -1;
                }
            } else {
                double t1 = (min[axis] - start[axis]) / delta[axis];
                double t2 = (max[axis] - start[axis]) / delta[axis];
                enter = Math.max(enter, Math.min(t1, t2));
                exit = Math.min(exit, Math.max(t1, t2));
                if (enter > exit) {
                    return -1;
                }
            }
        }
        return enter;
    }

    /** Sends a block hit to m_8060_ and an entity hit to m_5790_. */
    protected void m_6532_(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) {
            m_5790_(entityHit);
        } else if (hit instanceof BlockHitResult blockHit && hit.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_(blockHit);
        }
    }

    /** Default block hit: stops at the hit point, stuck in the ground, and plays the hit sound if set. */
    protected void m_8060_(BlockHitResult hit) {
        Vec3 at = hit.m_82450_();
        m_20256_(Vec3.f_82478_);
        m_20343_(at.f_82479_, at.f_82480_, at.f_82481_);
        f_36703_ = true;
        f_36706_ = 7;
        if (hitSound != null) {
            m_9236_().m_5594_(null, hit.m_82425_(), hitSound, SoundSource.NEUTRAL, 1.0f, 1.0f);
        }
    }

    /** Default entity hit: deals the base damage and is used up. */
    protected void m_5790_(EntityHitResult hit) {
        Entity shooter = owner == null ? this : owner;
        // Deals the base damage as set, unlike Minecraft, which multiplies it by the arrow's
        // speed, rounds up, adds a random bonus for a crit, and keeps a piercing arrow flying.
        hit.m_82443_().m_6469_(m_269291_().m_269418_(this, shooter), (float) baseDamage);
        m_146870_();
    }

    /** Counts ticks spent in the ground and discards the arrow after a while. */
    protected void m_6901_() {
        if (++life >= DEFAULT_DESPAWN_TICKS) {
            m_146870_();
        }
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36762_(boolean crit) {
        this.crit = crit;
    }

    public void m_36767_(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    public void m_36793_(boolean flag) {
        this.shotFlag = flag;
    }

    public void m_36740_(SoundEvent sound) {
        this.hitSound = sound;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("shake", f_36706_);
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("crit", crit);
        tag.m_128405_("PierceLevel", pierceLevel);
        tag.m_128379_("ShotFlag", shotFlag);
        tag.m_128405_("life", life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36703_ = tag.m_128471_("inGround");
        f_36706_ = tag.m_128451_("shake");
        if (tag.m_128441_("damage")) {
            baseDamage = tag.m_128459_("damage");
        }
        crit = tag.m_128471_("crit");
        pierceLevel = (byte) tag.m_128451_("PierceLevel");
        shotFlag = tag.m_128471_("ShotFlag");
        life = tag.m_128451_("life");
    }
}
