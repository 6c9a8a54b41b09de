/*
 * Registers four mob effects in the horrrs_pvz namespace. Each one is built lazily by its effect
 * class's constructor when registration runs.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.potion.DeepFreezeMobEffect;
import net.mcreator.horrrspvz.potion.FreezeMobEffect;
import net.mcreator.horrrspvz.potion.HyponMobEffect;
import net.mcreator.horrrspvz.potion.SunLeakageMobEffect;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class HorrrsPvzModMobEffects {
	/**
	 * Entries exist only after this register has been attached to the mod event bus and
	 * registration has run. Calling get() on a holder before that fails.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(BuiltInRegistries.MOB_EFFECT, "horrrs_pvz");
	/**
	 * DeferredHolder implements Holder<MobEffect>, so these fields can be passed directly to APIs
	 * that take an effect holder, such as MobEffectInstance.
	 */
	public static final DeferredHolder<MobEffect, MobEffect> HYPON = REGISTRY.register("hypon", HyponMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> SUN_LEAKAGE = REGISTRY.register("sun_leakage", SunLeakageMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> FREEZE = REGISTRY.register("freeze", FreezeMobEffect::new);
	public static final DeferredHolder<MobEffect, MobEffect> DEEP_FREEZE = REGISTRY.register("deep_freeze", DeepFreezeMobEffect::new);
}
