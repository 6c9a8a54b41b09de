/*
 * Walks a mob toward the point GarlicRepel reports for it, for as long as GarlicRepel says the mob
 * is active. The mob's attack target is cleared at start and on every tick. The goal cannot be
 * interrupted and updates every tick. It calls GarlicRepel.clear once the mob is within 1 block of
 * the point, when no point is returned, and again in stop.
 */
package net.mcreator.horrrspvz.entity.ai;

import java.util.EnumSet;

import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** Uninterruptible goal that walks a mob to its Garlic repel target. */
public class GarlicFleeGoal extends Goal {
	/**
	 * Squared, so arrival means within 1 block.
	 */
	private static final double ARRIVE_SQR = 1.0D;
	private static final int REPATH_INTERVAL = 10;

	private final Mob mob;
	private int repathCooldown;

	public GarlicFleeGoal(Mob mob) {
		this.mob = mob;
		this.setFlags(EnumSet.of(Flag.MOVE));
	}

	public static void attach(Mob mob) {
		// Scanning existing goals keeps repeated calls from adding a second copy.
		boolean present = mob.goalSelector.getAvailableGoals().stream()
				.anyMatch(goal -> goal.getGoal() instanceof GarlicFleeGoal);
		if (!present)
			mob.goalSelector.addGoal(0, new GarlicFleeGoal(mob));
	}

	@Override
	public boolean canUse() {
		return GarlicRepel.isActive(this.mob);
	}

	@Override
	public boolean canContinueToUse() {
		return GarlicRepel.isActive(this.mob);
	}

	@Override
	public boolean isInterruptable() {
		return false;
	}

	@Override
	public boolean requiresUpdateEveryTick() {
		return true;
	}

	@Override
	public void start() {
		this.mob.setTarget(null);
		this.repath();
	}

	@Override
	public void stop() {
		GarlicRepel.clear(this.mob);
		this.mob.getNavigation().stop();
	}

	@Override
	public void tick() {
		// Keep the mob from chasing any target while fleeing.
		this.mob.setTarget(null);

		Vec3 target = GarlicRepel.target(this.mob);
		if (target == null) {
			GarlicRepel.clear(this.mob);
			return;
		}

		if (this.mob.position().distanceToSqr(target) <= ARRIVE_SQR) {
			GarlicRepel.clear(this.mob);
			return;
		}

		if (this.repathCooldown > 0)
			this.repathCooldown--;
		// A new path is requested only after 10 ticks and once the previous path has finished.
		if (this.repathCooldown <= 0 && this.mob.getNavigation().isDone())
			this.repath();
	}

	private void repath() {
		// The cooldown is set before reading the target, so a missing target still waits 10 ticks.
		this.repathCooldown = REPATH_INTERVAL;
		Vec3 target = GarlicRepel.target(this.mob);
		if (target != null)
			this.mob.getNavigation().moveTo(target.x, target.y, target.z, 1.0D);
	}
}
