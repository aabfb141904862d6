// Stand-in for Minecraft's net.minecraft.world.entity.Entity (plain version for running the mod off-game).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;
    private RemovalReason removalReason;

    public float f_19789_;
    public float f_19859_;
    public float f_19860_;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** Defines the synched data slots; subclasses call super first. */
    protected void m_8097_() {
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    /** Eye height is taken as 85% of the type's height. */
    public double getEyeY() {
        // This uses 85% of the type height for every entity; in Minecraft that is only the
        // default, and types such as players override the eye height.
        return y + type.height * 0.85;
    }

    public void m_20343_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Box of the type's size, centred on x/z, standing on y. */
    public AABB m_20191_() {
        double w = type.width / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public MinecraftServer m_20194_() {
        return level == null || level.f_46443_ ? null : MinecraftServer.current();
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /** Plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /** A player's right click on this entity (after Forge's EntityInteract); most entities do nothing. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** One game tick; the base keeps last tick's rotation for interpolation. */
    public void m_8119_() {
        // Minecraft's base tick also handles fire, water, lava and portals; here only the previous
        // rotation is kept.
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    /**
     * Minecraft writes Pos, Motion and Rotation as lists, the UUID as an int array, the type id
     * and fire, air and ground state as well; this stub writes separate double keys and a string
     * UUID, so tags from the game don't load here and tags from here don't load in the game.
     */
    public CompoundTag save(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("MotionX", motion.f_82479_);
        tag.m_128347_("MotionY", motion.f_82480_);
        tag.m_128347_("MotionZ", motion.f_82481_);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128347_("FallDistance", f_19789_);
        tag.m_128359_("UUID", uuid.toString());
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData);
        }
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_20343_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"));
        motion = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        setRot((float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
        f_19789_ = (float) tag.m_128459_("FallDistance");
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }
}
