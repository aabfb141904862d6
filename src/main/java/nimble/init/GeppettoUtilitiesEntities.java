/*
 * Registers the one projectile entity type of the geppetto_utilities namespace through a Forge
 * DeferredRegister, which runs the builder supplier only when entity types are registered.
 */
package nimble.init;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import nimble.entity.custom.BladeProjectileEntity;

public class GeppettoUtilitiesEntities {
	public static final DeferredRegister<EntityType<?>> REGISTER = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "geppetto_utilities");
	/**
	 * The builder is given the BladeProjectileEntity constructor reference, MobCategory.MISC and
	 * two 0.5f values, and the same name string is used for the registry entry and for the final
	 * builder call.
	 */
	public static final RegistryObject<EntityType<BladeProjectileEntity>> BLADE_PROJECTILE = REGISTER.register("blade_projectile",
			() -> EntityType.Builder.<BladeProjectileEntity>m_20704_(BladeProjectileEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f).m_20712_("blade_projectile"));
}
