package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Helpers for the {@link PlantPerk#DOUBLE_BLAST} perk, which lets a bomb go off a second time.
 */
public final class DoubleBlastProcedure {
	private static final String LATCH = "doubleBlastDone";
	private static final String ARMED = "doubleBlastArmed";

	public static final double SECOND_BLAST_RESTART = 0;
	public static final int MIN_VISIBLE_GAP_TICKS = 10;
	public static final float SECOND_BLAST_PITCH = 1.35f;

	private DoubleBlastProcedure() {
	}

	/**
	 * Whether this bomb gets a second blast. Server side only; once it has succeeded for a bomb
	 * the latch is set and further calls return false.
	 */
	public static boolean rollsAgain(Entity bomb) {
		if (bomb.getPersistentData().getBoolean(LATCH))
			return false;
		if (bomb.level().isClientSide())
			return false;

		int level = PlantPerks.doubleBlastLevel(PlantPerks.of(bomb));
		double chance = PlantPerk.DOUBLE_BLAST.doubleBlastChance(level);
		if (chance <= 0 || bomb.getRandom().nextDouble() >= chance)
			return false;

		bomb.getPersistentData().putBoolean(LATCH, true);
		return true;
	}

	/** Flag the upcoming second blast so it can be told apart from the first. */
	public static void arm(Entity bomb) {
		bomb.getPersistentData().putBoolean(ARMED, true);
	}

	public static boolean isSecondBlast(Entity bomb) {
		return bomb.getPersistentData().getBoolean(ARMED);
	}

	/**
	 * For the second blast only: clears the target's invulnerability ticks so the hit is not
	 * swallowed by the window the first blast left behind.
	 */
	public static void openUpForSecondBlast(Entity bomb, Entity target) {
		if (!isSecondBlast(bomb))
			return;
		if (target instanceof LivingEntity living)
			living.invulnerableTime = 0;
	}

}
