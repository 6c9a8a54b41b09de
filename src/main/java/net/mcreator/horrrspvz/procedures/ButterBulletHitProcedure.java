package net.mcreator.horrrspvz.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Handles effects when Butter bullets hit entities.
 * Applies movement slowdown and weakness effects.
 */
public class ButterBulletHitProcedure {
	private static final int EFFECT_TICKS = 8 * 20;
	private static final int EFFECT_AMPLIFIER = 7;

	/**
	 * Applies debuffs to hit entities:
	 * - Movement slowdown (8), - Weakness (8)
	 *
	 * @param entity The entity that was hit
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// Don't affect plant entities
		if (entity.getPersistentData().getBoolean("plant") == true)
			return;

		// Apply movement slowdown effect
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, EFFECT_TICKS, EFFECT_AMPLIFIER));

		// Apply weakness effect
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, EFFECT_TICKS, EFFECT_AMPLIFIER));
	}
}
