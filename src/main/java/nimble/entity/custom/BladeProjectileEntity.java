/*
 * An arrow-based projectile that carries an item stack, stored as a synced CompoundTag. A block
 * hit pulls it back just off the impact point and plays a sound. On the server, an entity hit
 * deals damage, costs the carried stack 1 durability, and then either removes the projectile when
 * durability is gone or writes the worn stack back. A life counter saved under "lifetime" removes
 * it after 6000 increments.
 */
package nimble.entity.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import nimble.init.GeppettoUtilitiesEntities;

public class BladeProjectileEntity extends AbstractArrow
{
	/**
	 * The stack is kept as a synced tag so that getItemStack can rebuild it on either side.
	 */
	private static final EntityDataAccessor<CompoundTag> ITEMSTACK = SynchedEntityData.m_135353_(BladeProjectileEntity.class, EntityDataSerializers.f_135042_);

	public BladeProjectileEntity(EntityType<? extends BladeProjectileEntity> entityType, Level level)
	{
		super(entityType, level);
	}
	
	/**
	 * Saved and restored under "lifetime", so the count continues after a reload.
	 */
	private int life = 0;

	public BladeProjectileEntity(Level level, LivingEntity livingEntity)
	{
		super(GeppettoUtilitiesEntities.BLADE_PROJECTILE.get(), livingEntity, level);
	}

	@Override
	protected ItemStack m_7941_()
	{
		return getItemStack();
	}
	public ItemStack getItemStack()
	{
		// Each call builds a new stack from the tag. Changes to the returned stack take effect
		// only after impostaItemStack writes them back.
		return ItemStack.m_41712_(this.f_19804_.m_135370_(ITEMSTACK));
	}
	@Override
	public void m_7380_(CompoundTag compoundTag)
	{
		super.m_7380_(compoundTag);
		compoundTag.m_128365_("ItemStack", this.f_19804_.m_135370_(ITEMSTACK));
		compoundTag.m_128405_("lifetime", this.life);
	}
	@Override
	public void m_7378_(CompoundTag compoundTag)
	{
		super.m_7378_(compoundTag);
		// A missing key keeps the current value: an empty tag for the stack, and 0 for life.
		if (compoundTag.m_128441_("ItemStack"))
		{
			this.f_19804_.m_135381_(ITEMSTACK, compoundTag.m_128469_("ItemStack"));
		}
		if (compoundTag.m_128441_("lifetime"))
		{
			this.life = compoundTag.m_128451_("lifetime");
		}
	}
	
	protected void m_8097_()
	{
		super.m_8097_();
		// Registers ITEMSTACK with an empty tag, which must happen before any get or set on this
		// accessor.
		this.f_19804_.m_135372_(ITEMSTACK, new CompoundTag());
	}
	
	public void impostaItemStack(ItemStack itemstack)
	{


		// Writes only when f_46443_ is false, the same condition under which m_5790_ does its
		// work.
		if(!m_9236_().f_46443_)
		{
			CompoundTag compoundtag = new CompoundTag();
			itemstack.m_41739_(compoundtag);
			this.f_19804_.m_135381_(ITEMSTACK, compoundtag);
		}
	}

	@Override
	protected void m_8060_(BlockHitResult blockhitresult)
	{
		// Velocity becomes the offset from the current position to the hit point.
		Vec3 vec3 = blockhitresult.m_82450_().m_82492_(this.m_20185_(), this.m_20186_(), this.m_20189_());
		this.m_20256_(vec3);
		// Steps back 0.05 along that offset from the current position, keeping the projectile
		// short of the hit point.
		Vec3 backStep = vec3.m_82541_().m_82490_(0.05F);
		this.m_20343_(this.m_20185_() - backStep.f_82479_, this.m_20186_() - backStep.f_82480_, this.m_20189_() - backStep.f_82481_);

		this.f_36703_ = true;
		this.f_36706_ = 7;
		this.m_36762_(false);
		this.m_36767_((byte) 0);
		this.m_36740_(SoundEvents.f_11685_);
		this.m_36793_(false);
		this.m_9236_().m_5594_(null, blockhitresult.m_82425_(), SoundEvents.f_12515_,  SoundSource.AMBIENT, 1, 1);

	}

	@Override
	protected void m_5790_(EntityHitResult entityHitResult)
	{
		if(m_9236_().f_46443_)
		{
			return;
		}
		
		Entity entity = entityHitResult.m_82443_();
		
		Entity owner = this.m_19749_();
		DamageSource damagesource;
		// With no owner, the projectile itself is passed as both arguments of the damage source.
		if (owner == null) 
		{
			damagesource = this.m_269291_().m_269418_(this, this);
		}
		else 
		{
			damagesource = this.m_269291_().m_269418_(this, owner);
			if (owner instanceof LivingEntity) 
			{
				((LivingEntity)owner).m_21335_(entity);
			}
		}

		entity.m_6469_(damagesource, (float) m_36789_());

		entity.m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12317_, SoundSource.AMBIENT, 1, 1);
		
		ItemStack blade = this.getItemStack();
		
		// Costs exactly 1 durability. Null is passed as the entity argument.
		blade.m_220157_(1, RandomSource.m_216327_(), null);
		
		// Zero remaining durability removes the projectile. A stack whose maximum and current
		// damage are both 0, such as one read from the default empty tag, also takes this branch
		// on its first hit.
		if((blade.m_41776_() - blade.m_41773_()) == 0)
		{
			this.m_142687_(Entity.RemovalReason.KILLED);
			m_9236_().m_5594_(null, entity.m_20183_(), SoundEvents.f_12018_, SoundSource.AMBIENT, 1, 1);
		}
		else
		{
			// The worn copy must be written back, because getItemStack returned a rebuilt stack
			// rather than the stored one.
			this.impostaItemStack(blade);
			
			this.m_20256_(Vec3.f_82478_);
		}
		
	}

	@Override
	protected void m_6532_(HitResult hitResult)
	{
		super.m_6532_(hitResult);
	}

	@Override
	public void m_8119_()
	{
		super.m_8119_();
		
		// Particles appear only when f_46443_ is true and the speed is at least 1.0.
		if (this.m_9236_().f_46443_ && this.m_20184_().m_82553_() >= 1.0D)
		{
			this.m_9236_().m_7106_(ParticleTypes.f_123797_, this.m_20185_(), this.m_20186_() + 0.1F, this.m_20189_(), 0, 0, 0);
		}
	}

	protected void m_6901_()
	{
		// Removed once the counter reaches 6000, counting from the restored value after a reload.
		++this.life;
		if(this.life >= 6000)
		{
			this.m_146870_();
		}
	}
}
