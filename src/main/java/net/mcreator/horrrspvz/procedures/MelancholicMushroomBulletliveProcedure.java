/*
 * Bursts shroom bubble particles at the given point and queues removal of the source entity after
 * a delay of 5, versus 20 for the fume shroom bullet.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.HorrrsPvzMod;
import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MelancholicMushroomBulletliveProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.sendParticles(HorrrsPvzModParticleTypes.SHROOM_BUBBLE.get(), x, y, z, 15, 0.15, 0.15, 0.15, 0);
		HorrrsPvzMod.queueServerWork(5, () -> {
			// The queued task checks the entity's level again when it runs and discards only on
			// the server side.
			if (!immediatesourceentity.level().isClientSide())
				immediatesourceentity.discard();
		});
	}
}
