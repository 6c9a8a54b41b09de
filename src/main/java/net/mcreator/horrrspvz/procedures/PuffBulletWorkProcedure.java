/*
 * Queues the hitting bullet's removal on the mod's server work queue with a delay of 10,
 * discarding it only on the server side.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.HorrrsPvzMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PuffBulletWorkProcedure {
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		{
			HorrrsPvzMod.queueServerWork(10, () -> {
				if (!immediatesourceentity.level().isClientSide())
					immediatesourceentity.discard();
			});
		}
	}
}
