/*
 * Picks combat targets for a plant, preferring the nearest entity within attack range and
 * searching the wider seek range only when none is in reach. While a farther target is held, every
 * fifth tick it swaps to any entity now within attack range. All searches floor the radius at 0.5
 * and copy one shared set of targeting conditions.
 */
package net.mcreator.horrrspvz.entity.ai;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.entity.AbstractPvzPlant;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

/** Targeting with independent attack and seek radii. */
public class PlantTargetGoal extends NearestAttackableTargetGoal<LivingEntity> {
	private static final double MIN_RADIUS = 0.5D;

	private final AbstractPvzPlant plant;

	public PlantTargetGoal(AbstractPvzPlant plant, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
		super(plant, LivingEntity.class, randomInterval, mustSee, mustReach, selector);
		this.plant = plant;
		// Rebuilt because the superclass built these while plant was still null, which capped
		// their range at 0.5.
		this.targetConditions = TargetingConditions.forCombat()
				.range(Math.max(plant.seekRange(), MIN_RADIUS))
				.selector(selector);
	}

	@Override
	protected double getFollowDistance() {
		return this.plant == null ? MIN_RADIUS : this.plant.seekRange();
	}

	@Override
	protected void findTarget() {
		double attackRange = this.plant.attackRange();
		double seekRange = this.plant.seekRange();
		LivingEntity attackTarget = this.nearestWithin(attackRange);

		// When attack range is at least seek range, a seek search would cover nothing more, so it
		// is skipped; with attack 8 and seek 5, a null result stays null.
		if (attackTarget != null || attackRange >= seekRange)
			this.target = attackTarget;
		else
			this.target = this.nearestWithin(seekRange);
	}

	@Override
	public boolean canContinueToUse() {
		LivingEntity current = this.plant.seekTarget();
		if (current != null && !this.plant.isWithinAttackRange(current) && this.mob.tickCount % 5 == 0) {
			LivingEntity attackTarget = this.nearestWithin(this.plant.attackRange());
			if (attackTarget != null) {
				this.mob.setTarget(attackTarget);
				this.targetMob = attackTarget;
			}
		}
		return super.canContinueToUse();
	}

	@Nullable
	private LivingEntity nearestWithin(double radius) {
		double searchRadius = Math.max(radius, MIN_RADIUS);
		AABB area = this.getTargetSearchArea(searchRadius);
		List<LivingEntity> candidates = this.mob.level().getEntitiesOfClass(LivingEntity.class, area, entity -> true);
		// Copying keeps each search's range off the shared conditions, and these conditions do the
		// real filtering that the accept-all predicate above leaves open.
		return this.mob.level().getNearestEntity(candidates, this.targetConditions.copy().range(searchRadius), this.mob, this.mob.getX(), this.mob.getEyeY(), this.mob.getZ());
	}
}
