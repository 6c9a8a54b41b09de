/*
 * Applies a pea bullet hit to the struck entity. Targets whose knockback resistance is 1 or more
 * always get weakness and slowness. Other targets have an even chance of being knocked away from
 * the bullet or getting those effects instead.
 */
package net.mcreator.horrrspvz.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PrimalPeaBulletAttackProcedure {
	public static void execute(Entity entity, Entity immediatesourceentity) {
		if (entity == null || immediatesourceentity == null)
			return;
		if (entity instanceof LivingEntity _livEntGetAttr) {
			double knockbackResistance = _livEntGetAttr.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
			if (knockbackResistance >= 1.0) {
				if (!entity.level().isClientSide()) {
					applyEffects(_livEntGetAttr);
				}
			} else {
				if (Math.random() < 0.5) {
					double baseKnockbackStrength = 2.0;
					// Resistance scales the push down linearly: at resistance 0.25 the strength is
					// 2.0 × 0.75 = 1.5.
					double finalKnockbackStrength = baseKnockbackStrength * (1.0 - knockbackResistance);
					double dx = entity.getX() - immediatesourceentity.getX();
					double dz = entity.getZ() - immediatesourceentity.getZ();
					double distance = Math.sqrt(dx * dx + dz * dz);
					// With zero horizontal distance the direction is undefined, so the hit does
					// nothing on this branch.
					if (distance > 0) {
						// This is the horizontal unit direction away from the bullet with a lift
						// of 0.3, all scaled together. At strength 1.5 the lift becomes 0.45.
						Vec3 knockback = new Vec3(dx / distance, 0.3, dz / distance).scale(finalKnockbackStrength);
						// This replaces the target's velocity rather than adding to it.
						entity.setDeltaMovement(knockback);
					}
				} else {
					if (!entity.level().isClientSide()) {
						applyEffects(_livEntGetAttr);
					}
				}
			}
		}
	}
	private static void applyEffects(LivingEntity entity) {
		// Entities flagged "plant" in persistent data are exempt.
		if (!entity.getPersistentData().getBoolean("plant")) {
			// Each effect lasts 30 ticks at amplifier 7.
			entity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 30, 7));
			entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 30, 7));
		}
	}
}
