// Stand-in for Minecraft's net.minecraft.world.level.Level (plain version for running the mod off-game).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A world: block states by position (air elsewhere), block entities, entities, game time, and plain
 * lists of the sounds, particles, level events and block updates sent out, for a run to read.
 */
public abstract class Level implements LevelAccessor {
    private static RecipeManager recipes = new RecipeManager();

    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final boolean f_46443_;
    /** The biome of every position. */
    public Biome biome = new Biome(0x4080FF);

    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<BlockUpdate> blockUpdates = new ArrayList<>();

    /**
     * Fixed limits, unlike Minecraft, where the dimension type sets them.
     */
    private final int minBuildHeight = -64;
    private final int maxBuildHeight = 320;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess() {
    };
    private long gameTime;

    public record Sound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
    }

    public record LevelEvent(int id, BlockPos pos, int data) {
    }

    public record BlockUpdate(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** Sets the recipe manager every level answers with (the host loads recipes into it). */
    public static void setRecipeManager(RecipeManager manager) {
        recipes = manager;
    }

    private static BlockPos key(BlockPos pos) {
        return new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(key(pos));
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /**
     * Sets the state at pos. When the block changes, the old block's m_6810_ runs (its default
     * removes the block entity) and an EntityBlock gets a new block entity. Flag 2 sends the change
     * to clients (recorded in blockUpdates); without flag 16 each neighbour's m_7417_ answers its
     * new state, and a neighbour that answers air is destroyed as if broken, dropping what it drops
     * unless flag 32 is set.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos))
            return false;
        BlockPos at = key(pos);
        BlockState old = m_8055_(at);
        if (old == state)
            return false;
        if (state.m_60734_() == Blocks.f_50016_)
            blocks.remove(at);
        else
            blocks.put(at, state);
        // Only the old block's m_6810_ runs; unlike Minecraft, the new block's onPlace is not
        // called and flag 1 sends no neighbour-changed calls.
        boolean blockChanged = old.m_60734_() != state.m_60734_();
        if (blockChanged)
            old.m_60734_().m_6810_(old, this, at, state, false);
        if (blockChanged && state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.m_142194_(at, state);
            if (created != null) {
                created.setLevel(this);
                blockEntities.put(at, created);
            }
        }
        BlockEntity current = blockEntities.get(at);
        if (current != null)
            current.setBlockState(state);
        if ((flags & 2) != 0)
            blockUpdates.add(new BlockUpdate(at, old, state, flags));
        if ((flags & 16) == 0)
            for (Direction side : Direction.values()) {
                BlockPos near = at.m_121945_(side);
                BlockState nearState = m_8055_(near);
                BlockState updated = nearState.m_60734_().m_7417_(nearState, side.m_122424_(), state, this, near, at);
                if (updated.m_60734_() == Blocks.f_50016_)
                    m_46961_(near, (flags & 32) == 0);
                else if (updated != nearState)
                    m_7731_(near, updated, flags);
            }
        return true;
    }

    /** Removes the block at pos; with drop, one item entity of the block's item appears at its centre. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockPos at = key(pos);
        BlockState state = m_8055_(at);
        if (state.m_60734_() == Blocks.f_50016_)
            return false;
        // Unlike Minecraft, no break level event is recorded, and drops appear at the exact centre
        // rather than at a random offset.
        if (drop && !f_46443_) {
            ServerLevel server = this instanceof ServerLevel s ? s : null;
            for (ItemStack stack : Block.m_49869_(state, server, at, m_7702_(at)))
                m_7967_(new ItemEntity(this, at.m_123341_() + 0.5, at.m_123342_() + 0.5, at.m_123343_() + 0.5, stack));
        }
        return m_7731_(at, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(key(pos));
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(key(pos));
        if (removed != null)
            removed.invalidateCaps();
    }

    public boolean m_46749_(BlockPos pos) {
        // Only height is checked; Minecraft also rejects positions past its horizontal world
        // border.
        return pos.m_123342_() >= minBuildHeight && pos.m_123342_() < maxBuildHeight;
    }

    public int m_151558_() {
        return maxBuildHeight;
    }

    /** True when no block stands at pos or anywhere above it. */
    public boolean m_46861_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() >= pos.m_123342_())
                return false;
        }
        return true;
    }

    /** Walks the segment cell by cell and stops at the first non-air block. */
    public BlockHitResult m_45547_(ClipContext context) {
        // Every non-air cell counts as a full cube; Minecraft tests each block's own shape.
        Vec3 from = context.from;
        Vec3 to = context.to;
        double x0 = from.f_82479_, y0 = from.f_82480_, z0 = from.f_82481_;
        double dx = to.f_82479_ - x0, dy = to.f_82480_ - y0, dz = to.f_82481_ - z0;
        int x = (int) Math.floor(x0), y = (int) Math.floor(y0), z = (int) Math.floor(z0);
        int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
        double tMaxX = boundary(x0, x, dx), tMaxY = boundary(y0, y, dy), tMaxZ = boundary(z0, z, dz);
        double tDeltaX = dx != 0 ? Math.abs(1 / dx) : Double.POSITIVE_INFINITY;
        double tDeltaY = dy != 0 ? Math.abs(1 / dy) : Double.POSITIVE_INFINITY;
        double tDeltaZ = dz != 0 ? Math.abs(1 / dz) : Double.POSITIVE_INFINITY;
        Direction mainFace = mainFace(dx, dy, dz);

        BlockPos start = new BlockPos(x, y, z);
        if (m_8055_(start).m_60734_() != Blocks.f_50016_)
            return new BlockHitResult(from, mainFace, start, true);
        while (true) {
            double t;
            Direction face;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                x += stepX;
                tMaxX += tDeltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                y += stepY;
                tMaxY += tDeltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tMaxZ;
                z += stepZ;
                tMaxZ += tDeltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1)
                break;
            BlockPos pos = new BlockPos(x, y, z);
            if (m_8055_(pos).m_60734_() != Blocks.f_50016_)
                return new BlockHitResult(new Vec3(x0 + dx * t, y0 + dy * t, z0 + dz * t), face, pos, false);
        }
        BlockPos end = new BlockPos((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_));
        return BlockHitResult.miss(to, mainFace, end);
    }

    /** Fraction of the segment at which it first leaves cell c along one axis. */
    private static double boundary(double start, int cell, double delta) {
        if (delta > 0)
            return (cell + 1 - start) / delta;
        if (delta < 0)
            return (start - cell) / -delta;
        return Double.POSITIVE_INFINITY;
    }

    /** The face a ray mostly travelling along (dx, dy, dz) enters a block through. */
    private static Direction mainFace(double dx, double dy, double dz) {
        double ax = Math.abs(dx), ay = Math.abs(dy), az = Math.abs(dz);
        if (ay >= ax && ay >= az)
            return dy > 0 ? Direction.DOWN : Direction.UP;
        if (ax >= az)
            return dx > 0 ? Direction.WEST : Direction.EAST;
        return dz > 0 ? Direction.NORTH : Direction.SOUTH;
    }

    // ---- entities

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        return entities;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (e.isRemoved() || !type.isInstance(e))
                continue;
            T t = type.cast(e);
            if (e.m_20191_().intersects(box) && predicate.test(t))
                found.add(t);
        }
        return found;
    }

    // ---- world data

    public RecipeManager m_7465_() {
        return recipes;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        Biome b = biome;
        return new Holder<Biome>() {
            @Override
            public Biome m_203334_() {
                return b;
            }
        };
    }

    public long m_46467_() {
        return gameTime;
    }

    // ---- things sent to players, recorded

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, pos, sound, source, volume, pitch));
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, dx, dy, dz));
    }

    public void m_46796_(int eventId, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(eventId, pos, data));
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(new BlockUpdate(pos, oldState, newState, flags));
    }

    // ---- the game's tick

    /**
     * One game tick: game time advances; each block entity whose block gives a ticker is ticked;
     * every entity not removed ticks and removed ones leave; on the server each player's open menu
     * sends its data to the client copy.
     */
    public void tick() {
        gameTime++;
        for (Map.Entry<BlockPos, BlockEntity> e : new ArrayList<>(blockEntities.entrySet())) {
            BlockPos pos = e.getKey();
            BlockEntity be = e.getValue();
            if (blockEntities.get(pos) != be)
                continue;
            BlockState state = m_8055_(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                tickBlockEntity(entityBlock, pos, state, be);
            }
        }
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.isRemoved())
                entity.m_8119_();
        entities.removeIf(Entity::isRemoved);
        if (!f_46443_)
            for (Entity entity : new ArrayList<>(entities))
                if (entity instanceof Player player && player.f_36096_ != null)
                    player.f_36096_.broadcastChanges();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(EntityBlock block, BlockPos pos, BlockState state, T be) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) be.getType());
        if (ticker != null)
            ticker.tick(this, pos, state, be);
    }
}
