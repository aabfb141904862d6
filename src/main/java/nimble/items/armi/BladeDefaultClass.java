/*
 * Turns a sword into a chargeable throw: m_7203_ starts using the item, and m_5551_ measures how
 * long it was held against the 75600 returned by m_8105_. Enough charge spawns a
 * BladeProjectileEntity built from the stack, with a launch speed scaled by that charge, and plays
 * a sound.
 */
package nimble.items.armi;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import nimble.entity.custom.BladeProjectileEntity;

import obnozo.Operazioni;

public class BladeDefaultClass extends SwordItem {
    /**
     * Charge above this is clamped, so with MIN_CHARGE_DURATION the interpolation range spans 50
     * units.
     */
    private static final int MAX_CHARGE_DURATION = 60;
    private static final int MIN_CHARGE_DURATION = 10;
    private static final float MIN_SPEED = 0.5f;
    private static final float MAX_SPEED = 3f;

    public BladeDefaultClass(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPEAR;
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 75600;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(player.m_21120_(hand));
	}
	
	@Override
	 public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (level.f_46443_) {
            return;
        }

        if (!(entity instanceof Player player)) {
            return;
        }

        if (!(stack.m_41720_() instanceof SwordItem swordItem)) {
            return;
        }

        // Elapsed charge is the fixed 75600 minus timeLeft; for example, timeLeft 75565 gives 35.
        int chargeDuration = this.m_8105_(stack) - timeLeft;

        // A release with under 10 units of charge spawns nothing and takes nothing from the stack.
        if (chargeDuration < MIN_CHARGE_DURATION) {
            return;
        }
        
        // Clamping keeps the interpolation fraction in 0..1: charge 10 gives 0, 35 gives 0.5, 60
        // or more gives 1.
        if (chargeDuration > MAX_CHARGE_DURATION) {
            chargeDuration = MAX_CHARGE_DURATION;
        }

        // Interpolazione lineare tra velocità minima e massima basata sulla durata della
        // carica
        float speed = Operazioni.lerp(
                MIN_SPEED,
                MAX_SPEED,
                (chargeDuration - (float) MIN_CHARGE_DURATION) / ((float) MAX_CHARGE_DURATION - MIN_CHARGE_DURATION));

        BladeProjectileEntity bladeProjectile = new BladeProjectileEntity(level, player);
        bladeProjectile.impostaItemStack(stack.m_41777_());
        // Takes m_43299_ from the stack's own SwordItem, not from this instance, and adds 1.
        bladeProjectile.m_36781_(swordItem.m_43299_() + 1f);
        bladeProjectile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0, speed, 1);
        level.m_7967_(bladeProjectile);

        level.m_5594_(null, entity.m_20183_(), SoundEvents.f_12520_, SoundSource.AMBIENT, 1, 1);

        // Only players for whom m_7500_ is false lose one item per throw.
        if (!player.m_7500_()) {
            stack.m_41774_(1);
        }
    }
}
