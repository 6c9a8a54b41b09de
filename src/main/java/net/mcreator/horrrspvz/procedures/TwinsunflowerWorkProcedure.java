/*
 * Runs a twin sunflower's sun cycle from a counter in its persistent data: each call in bright
 * light adds one, plays the work animation at 600, makes two sun drops at 608 and 614, and wraps
 * to 0 at 620. A plain sun item drops only when SunShotProcedure.fireIfRolled returns false.
 */
package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.entity.TwinsunflowerEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class TwinsunflowerWorkProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// In darker light the counter holds its value, so the cycle pauses rather than restarting.
		if ((world.getMaxLocalRawBrightness(BlockPos.containing(x, y + 1, z)) > 13)) {
			entity.getPersistentData().putDouble("attacktime", (entity.getPersistentData().getDouble("attacktime") + 1));
			// Exact matches hold because the counter moves only in whole steps of one from 0.
			if ((entity.getPersistentData().getDouble("attacktime") == 600) && entity instanceof TwinsunflowerEntity) {
				((TwinsunflowerEntity) entity).setAnimation("animation.twinsunflower.work");
			}
			if ((entity.getPersistentData().getDouble("attacktime") == 608)) {
				// The ServerLevel check runs first, so fireIfRolled is called only on the server.
				if (world instanceof ServerLevel _level && !SunShotProcedure.fireIfRolled(world, entity)) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, (y + 0.5), z, new ItemStack(HorrrsPvzModItems.SUN.get()));
					entityToSpawn.setPickUpDelay(10);
					_level.addFreshEntity(entityToSpawn);
				}
			}
			if ((entity.getPersistentData().getDouble("attacktime") == 614)) {
				if (world instanceof ServerLevel _level && !SunShotProcedure.fireIfRolled(world, entity)) {
					ItemEntity entityToSpawn = new ItemEntity(_level, x, (y + 0.5), z, new ItemStack(HorrrsPvzModItems.SUN.get()));
					entityToSpawn.setPickUpDelay(10);
					_level.addFreshEntity(entityToSpawn);
				}
			}
			if ((entity.getPersistentData().getDouble("attacktime") == 620)) {
				entity.getPersistentData().putDouble("attacktime", 0);
			}
		}
	}
}
