/*
 * A mob effect that slows a fast fall as the entity nears the ground. While falling faster than
 * the threshold, the downward speed is blended toward -0.35, with more weight the closer the
 * ground is. f_19789_ is set to 0 on each slowed tick.
 */
package nimble.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import obnozo.Operazioni;

public class SoftLandingEffect extends MobEffect
{
	/**
	 * Distance in blocks over which slowing ramps in. It also sets the scale of the blend factor.
	 */
	private static final double INIZIO_RALLENTAMENTO = 30.0D;
	/**
	 * Magnitude of the downward speed that the blend moves toward.
	 */
	private static final double MAXSLOWVALUE = 0.35D;

	public SoftLandingEffect(MobEffectCategory mobEffectCategory, int color)
	{
		super(mobEffectCategory, color);
	}

	@Override
	public void m_6742_(LivingEntity livingEntity, int amplifier)
	{
		// Only a downward speed faster than 0.66 per tick is touched. Slower falls and upward
		// motion pass through unchanged.
		if (livingEntity.m_20184_().f_82480_ < -0.66F)
		{
			double y = livingEntity.m_20184_().f_82480_;
			// The ground distance minus 10 is clamped to 0..30. For example, 25 blocks gives 15,
			// and anything under 10 gives 0.
			double distanzaPavimento = Math.min(Math.max(Operazioni.getDistanceToGround(livingEntity.m_9236_(), livingEntity, INIZIO_RALLENTAMENTO) - 10.0D, 0.0D), INIZIO_RALLENTAMENTO);

			// The blend factor is 1 - d/30: it is 1 within 10 blocks of the ground, 0.5 at 25
			// blocks, and 0 at 40 or more. Horizontal speed is kept.
			livingEntity.m_20256_(new Vec3(livingEntity.m_20184_().f_82479_, Operazioni.lerp(y, -MAXSLOWVALUE, 1.0D - distanzaPavimento / INIZIO_RALLENTAMENTO), livingEntity.m_20184_().f_82481_));
			livingEntity.f_19789_ = 0.0F;
		}
		super.m_6742_(livingEntity, amplifier);
	}
	public boolean m_6584_(int duration, int amplifier)
	{
		return true;
	}
	   
}
