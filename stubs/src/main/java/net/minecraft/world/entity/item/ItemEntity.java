// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity (plain version for running the mod off-game).
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final EntityType<ItemEntity> TYPE = EntityType.Builder
            .<ItemEntity>m_20704_((type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.f_41583_), MobCategory.MISC)
            .m_20699_(0.25f, 0.25f).m_20712_("item");

    private ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(TYPE, level);
        this.stack = stack;
        // No starting motion is set; Minecraft's matching constructor gives the item a small
        // random push.
        m_20343_(x, y, z);
    }

    /** The stack this entity carries (the one it was given). */
    public ItemStack getItem() {
        return stack;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
