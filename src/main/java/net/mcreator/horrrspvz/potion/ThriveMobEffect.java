/*
 * Beneficial status effect that runs ThriveWorkProcedure on the affected entity every tick while
 * active.
 */
package net.mcreator.horrrspvz.potion;

import net.mcreator.horrrspvz.procedures.ThriveWorkProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ThriveMobEffect extends MobEffect {
	public ThriveMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -14103424);
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		ThriveWorkProcedure.execute(entity);
		return true;
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// True for any duration and amplifier, so the procedure runs every game tick.
		return true;
	}
}
