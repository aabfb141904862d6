// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (plain version for running the mod off-game).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float maxHealth = 20.0f;
    private float health = maxHealth;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private Entity lastHurtMob;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, maxHealth));
    }

    /** Takes the amount off the health; at 0 the entity is killed and removed. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isRemoved() || health <= 0.0f || amount <= 0.0f) {
            return false;
        }
        setHealth(health - amount);
        // Minecraft gives a short window of damage immunity after each hit, and a dying entity
        // stays for its death animation before removal; here every hit lands and the entity is
        // removed at once.
        if (health <= 0.0f) {
            m_142687_(RemovalReason.KILLED);
        }
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // This replaces any instance of the same effect outright; Minecraft merges the two,
        // keeping the stronger or longer one.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return Collections.unmodifiableCollection(effects.values());
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    /** Break effects are not shown by the stand-in. */
    public void m_21166_(EquipmentSlot slot) {
    }

    public void m_21335_(Entity entity) {
        lastHurtMob = entity;
    }

    public Entity getLastHurtMob() {
        return lastHurtMob;
    }

    /** Starts using the stack in the hand; its use duration counts down each tick. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) {
            return;
        }
        useItem = stack;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
        usedHand = hand;
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    public boolean isUsingItem() {
        return !useItem.m_41619_();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    /** Lets go of the used item early: the item's releaseUsing gets the ticks left. */
    public void releaseUsingItem() {
        if (isUsingItem()) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            tickEffects();
        }
        if (isUsingItem()) {
            tickUsingItem();
        }
    }

    private void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.tick(this) && effects.get(effect.m_19544_()) == effect) {
                effects.remove(effect.m_19544_());
            }
        }
    }

    private void tickUsingItem() {
        ItemStack held = m_21120_(usedHand);
        if (held != useItem && !ItemStack.m_41656_(held, useItem)) {
            stopUsingItem();
            return;
        }
        useItem = held;
        // This finishes on either side and calls no per-tick use hook; Minecraft calls the item's
        // onUseTick each tick and finishes only on the server.
        if (--useItemRemaining <= 0) {
            ItemStack used = useItem;
            stopUsingItem();
            setItemInHand(usedHand, used.m_41720_().m_5922_(used, m_9236_(), this));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only health is added here; Minecraft also saves the active effects, so effects on this
        // stub are lost across a save and load.
        tag.m_128347_("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Health")) {
            setHealth((float) tag.m_128459_("Health"));
        }
    }
}
