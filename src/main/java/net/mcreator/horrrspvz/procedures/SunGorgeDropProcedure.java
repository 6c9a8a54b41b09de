package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Sun Gorge: rolls the plant's Sun Gorge chance; on success drops Huge Sun
 * pickups at the plant and restores the plant to full health.
 */
public final class SunGorgeDropProcedure {

	/** Suns dropped per successful proc. */
	public static final int BOUNTY = 1;

	/** Ticks before the huge sun can be picked up. */
	private static final int PICKUP_DELAY = 10;

	private SunGorgeDropProcedure() {
	}

	/** Rolls the Sun Gorge chance and, on a hit, drops suns at the plant's feet. */
	public static void execute(LevelAccessor world, Entity plant) {
		// On the client nothing happens, so drops and healing run only on the server.
		if (!(world instanceof ServerLevel level))
			return;

		int perkLevel = PlantPerks.sunGorgeLevel(PlantPerks.of(plant));
		double chance = PlantPerk.SUN_GORGE.sunGorgeChance(perkLevel);
		// A chance of 0 or less returns before drawing a random number. nextDouble is in [0, 1),
		// so a chance of 0.25 hits on rolls below 0.25, and a chance of 1 always hits.
		if (chance <= 0 || plant.getRandom().nextDouble() >= chance)
			return;

		for (int i = 0; i < BOUNTY; i++) {
			// Spawned half a block above the plant's feet.
			ItemEntity entityToSpawn = new ItemEntity(level, plant.getX(), plant.getY() + 0.5, plant.getZ(),
					new ItemStack(HorrrsPvzModItems.HUGE_SUN.get()));
			entityToSpawn.setPickUpDelay(PICKUP_DELAY);
			level.addFreshEntity(entityToSpawn);
		}

		if (plant instanceof LivingEntity living) {
			// Full heal happens only on a successful roll.
			living.setHealth(living.getMaxHealth());
		}
	}
}
