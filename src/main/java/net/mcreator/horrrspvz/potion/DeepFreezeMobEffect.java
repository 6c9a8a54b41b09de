/*
 * Harmful effect that, on every tick, keeps the entity's frozen ticks at 280 and keeps a
 * DeepFreezeIceEntity on it. While the entity is burning, it clears the frozen state and no ice is
 * ensured.
 */
package net.mcreator.horrrspvz.potion;

import net.mcreator.horrrspvz.entity.DeepFreezeIceEntity;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DeepFreezeMobEffect extends MobEffect {
	private static final int FROZEN_TICKS = 280;

	public DeepFreezeMobEffect() {
		super(MobEffectCategory.HARMFUL, -10040065);
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		entity.setTicksFrozen(FROZEN_TICKS);
		// Fire wins over the freeze: the frozen ticks just set are cleared through
		// DeepFreeze.clearFrozen for as long as the entity burns.
		if (entity.getRemainingFireTicks() > 0) {
			DeepFreeze.clearFrozen(entity);
			return true;
		}
		DeepFreezeIceEntity.ensureIce(entity);
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}
}
