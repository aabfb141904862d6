/*
 * Registers two mob effects in the geppetto_utilities namespace: soft landing as neutral and
 * phantom repellent as beneficial, each with a fixed colour value. The armor item calls get() on
 * both at class load, so this register must have fired first.
 */
package nimble.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import nimble.effect.PhantomRepellentEffect;
import nimble.effect.SoftLandingEffect;

public class GeppettoUtilitiesEffects {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(Registries.f_256929_, "geppetto_utilities");
    public static final RegistryObject<MobEffect> SOFT_LANDING = REGISTRY.register("soft_landing", () -> new SoftLandingEffect(MobEffectCategory.NEUTRAL, -16074059));
    public static final RegistryObject<MobEffect> PHANTOM_REPELLENT = REGISTRY.register("phantom_repellent", () -> new PhantomRepellentEffect(MobEffectCategory.BENEFICIAL, -11509340));
}
