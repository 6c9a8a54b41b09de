/*
 * Harmful effect that calls FreezeWorkProcedure with the affected entity on every tick, because
 * shouldApplyEffectTickThisTick always returns true.
 */
package net.mcreator.horrrspvz.potion;

import net.mcreator.horrrspvz.procedures.FreezeWorkProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FreezeMobEffect extends MobEffect {
	public FreezeMobEffect() {
		super(MobEffectCategory.HARMFUL, -4859397);
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		FreezeWorkProcedure.execute(entity);
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}
}
