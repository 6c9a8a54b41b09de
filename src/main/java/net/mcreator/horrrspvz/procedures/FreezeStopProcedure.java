/*
 * Resets an entity's frozen-tick counter to zero; a null entity is ignored.
 */
package net.mcreator.horrrspvz.procedures;

import net.minecraft.world.entity.Entity;

public class FreezeStopProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.setTicksFrozen(0);
	}
}
