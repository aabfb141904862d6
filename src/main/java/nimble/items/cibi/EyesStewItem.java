/*
 * Defines a food Item eaten with the EAT animation over 32. When world.f_46443_ is false,
 * finishing it applies MobEffects.f_19614_ and can hand back an Items.f_42399_ stack.
 */
package nimble.items.cibi;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class EyesStewItem extends Item {
	public EyesStewItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON)
				.m_41489_((new FoodProperties.Builder()).m_38760_(6).m_38758_(0.3f).m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.EAT;
	}

	@Override
	public int m_8105_(ItemStack itemstack) {
		return 32;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The stack returned by super is discarded; the result is either the passed itemstack or a
		// fresh one.
		super.m_5922_(itemstack, world, entity);
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		// With world.f_46443_ true, the effect and the replacement are both skipped.
		if (world.f_46443_)
			return itemstack;
		// The effect lasts 40 ticks at amplifier 0.
		entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0));
		// Players for whom m_7500_ is false get a new Items.f_42399_ stack in place of the eaten
		// one; other entities get itemstack back.
		if (entity instanceof Player player && !player.m_7500_())
			return new ItemStack(Items.f_42399_);
		return itemstack;
	}

}
