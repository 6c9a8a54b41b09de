/*
 * Sets an entity's frozen-tick counter to 280 and removes the FREEZE effect from a living entity
 * that is currently burning.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class FreezeWorkProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.setTicksFrozen(280);
		// Any remaining fire ticks count as burning.
		if (entity.getRemainingFireTicks() > 0) {
			if (entity instanceof LivingEntity _entity)
				_entity.removeEffect(HorrrsPvzModMobEffects.FREEZE);
		}
	}
}
