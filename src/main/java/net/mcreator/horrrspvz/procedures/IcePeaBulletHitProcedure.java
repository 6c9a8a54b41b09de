/*
 * Gives a hit living entity the FREEZE effect for 80 ticks at amplifier 0, unless its persistent
 * data has the "plant" flag set; a missing flag reads as false.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class IcePeaBulletHitProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!entity.getPersistentData().getBoolean("plant")) {
			// The effect is only added on the server side.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(HorrrsPvzModMobEffects.FREEZE, 80, 0));
		}
	}
}
