package net.mcreator.horrrspvz.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class ThriveWorkProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.getPersistentData().m_128471_("plant") && !(entity instanceof Player) && entity.getPersistentData().m_128459_("growthValue") <= 1199) {
			entity.getPersistentData().m_128347_("growthValue", entity.getPersistentData().m_128459_("growthValue") + 1);
		}
	}
}
