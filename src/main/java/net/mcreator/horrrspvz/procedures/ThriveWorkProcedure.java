/*
 * Adds one to the stored growthValue of a non-player entity flagged plant, once per call.
 */
package net.mcreator.horrrspvz.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ThriveWorkProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Counting up by one from 0, growth stops at 1200.
		if (entity.getPersistentData().getBoolean("plant") && !(entity instanceof Player) && entity.getPersistentData().getDouble("growthValue") <= 1199) {
			entity.getPersistentData().putDouble("growthValue", entity.getPersistentData().getDouble("growthValue") + 1);
		}
	}
}
