// Stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;
	protected final boolean mustSee;
	@Nullable
	protected LivingEntity targetMob;
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) {
		this.mob = mob;
		this.mustSee = mustSee;
	}

	public boolean canContinueToUse() {
		LivingEntity t = mob.getTarget();
		if (t == null)
			t = targetMob;
		// Unlike Minecraft, there is no same-team check.
		if (t == null || !t.isAlive() || !mob.canAttack(t))
			return false;
		double d = getFollowDistance();
		if (mob.distanceToSqr(t) > d * d)
			return false;
		if (mustSee) {
			// The limit is a fixed 60 here, while Minecraft uses reducedTickDelay of its settable
			// unseenMemoryTicks.
			if (mob.hasLineOfSight(t))
				unseenTicks = 0;
			else if (++unseenTicks > 60)
				return false;
		}
		mob.setTarget(t);
		return true;
	}

	protected double getFollowDistance() {
		return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
	}

	public void start() {
		unseenTicks = 0;
	}

	public void stop() {
		mob.setTarget(null);
		targetMob = null;
	}

	/**
	 * Minecraft also requires the target to be inside the mob's home restriction.
	 */
	protected boolean canAttack(@Nullable LivingEntity t, TargetingConditions conditions) {
		return t != null && conditions.test(mob, t);
	}
}
