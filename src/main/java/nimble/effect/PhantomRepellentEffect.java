/*
 * A mob effect that, each time m_6742_ runs, finds phantoms around the affected entity and clears
 * the target of every phantom currently targeting that entity. m_6584_ returns true for any
 * duration and amplifier.
 */
package nimble.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomRepellentEffect extends MobEffect
{
	public PhantomRepellentEffect(MobEffectCategory mobEffectCategory, int color)
	{
		super(mobEffectCategory, color);
	}

	@Override
	public void m_6742_(LivingEntity livingEntity, int amplifier)
	{
		// The filter accepts every phantom in range, so the target check below is the only filter.
		livingEntity.m_9236_().m_6443_(Phantom.class, livingEntity.m_20191_().m_82400_(10.0D), e -> true).forEach(phantom ->
		{
			// The null check comes first, because calling equals on a missing target would throw.
			if (phantom.m_5448_() != null && phantom.m_5448_().equals(livingEntity))
			{
				phantom.m_6710_(null);
			}
		});
		
		super.m_6742_(livingEntity, amplifier);
	}
	public boolean m_6584_(int duration, int amplifier)
	{
		return true;
	}
}
