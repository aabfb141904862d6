// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (plain version for running the mod off-game).
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** The shared empty stack; it never changes. */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0, 0, null);

    private final Item item;
    private int count;
    private int damage;
    /** Extra data kept through save, load and copy (copies share it; nothing here changes it). */
    private final CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item == null ? null : item.m_5456_(), count, 0, null);
    }

    private ItemStack(Item item, int count, int damage, CompoundTag tag) {
        this.item = item;
        this.count = count;
        this.damage = damage;
        this.tag = tag;
    }

    /** Empty when there is no item, the item is air or the count is 0 or less. */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** The item; air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** Takes up to n items off this stack into a new stack. */
    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        // Minecraft copies the tag here instead of sharing it.
        return new ItemStack(item, count, damage, tag);
    }

    public int m_41741_() {
        return m_41720_().maxStackSize;
    }

    public int m_41776_() {
        return m_41720_().maxDamage;
    }

    public boolean m_41763_() {
        // The Unbreakable tag is ignored here; Minecraft treats such stacks as not damageable.
        return !m_41619_() && m_41776_() > 0;
    }

    /** Has taken some damage. */
    public boolean m_41768_() {
        return m_41763_() && damage > 0;
    }

    public int m_41773_() {
        return damage;
    }

    /**
     * Adds damage; true when the damage has reached the max damage (the stack itself is not changed further).
     * The user is not used.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer user) {
        if (!m_41763_() || amount <= 0) {
            return false;
        }
        damage += amount;
        return damage >= m_41776_();
    }

    /** Damages the stack (not for creative players); at max damage the callback runs and the stack loses one item. */
    public <T extends LivingEntity> void m_41622_(int amount, T user, Consumer<T> onBreak) {
        if (!m_41763_()) {
            return;
        }
        if (user instanceof Player player && player.m_7500_()) {
            return;
        }
        if (m_220157_(amount, null, null)) {
            if (onBreak != null) {
                onBreak.accept(user);
            }
            m_41774_(1);
            damage = 0;
        }
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_();
    }

    /** Same item, same damage and equal extra tags. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) {
            return a.m_41619_() && b.m_41619_();
        }
        return a.item == b.item && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    /** Writes id, Count, Damage (when damaged) and the extra tag (when present). */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        // Count is written as an int and Damage at top level; Minecraft writes Count as a byte and
        // keeps Damage inside tag.
        out.m_128405_("Count", m_41613_());
        if (damage > 0) {
            out.m_128405_("Damage", damage);
        }
        if (tag != null) {
            out.m_128365_("tag", tag);
        }
        return out;
    }

    /** Reads a stack written by m_41739_; a tag without an id gives the empty stack. */
    public static ItemStack m_41712_(CompoundTag in) {
        String id = in.m_128461_("id");
        if (id == null || id.isEmpty()) {
            return f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            return f_41583_;
        }
        CompoundTag extra = in.m_128441_("tag") ? in.m_128469_("tag") : null;
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"), in.m_128451_("Damage"), extra);
        return stack.m_41619_() ? f_41583_ : stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
