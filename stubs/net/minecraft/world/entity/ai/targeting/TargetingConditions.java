// Stand-in for Minecraft's TargetingConditions.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
	private final boolean isCombat;
	private double range = -1.0;
	private boolean checkLineOfSight = true;
	private Predicate<LivingEntity> selector;

	private TargetingConditions(boolean isCombat) {
		this.isCombat = isCombat;
	}

	public static TargetingConditions forCombat() {
		return new TargetingConditions(true);
	}

	public TargetingConditions copy() {
		TargetingConditions c = new TargetingConditions(isCombat);
		c.range = range;
		c.checkLineOfSight = checkLineOfSight;
		c.selector = selector;
		return c;
	}

	public TargetingConditions range(double r) {
		range = r;
		return this;
	}

	public TargetingConditions ignoreLineOfSight() {
		checkLineOfSight = false;
		return this;
	}

	public TargetingConditions selector(@Nullable Predicate<LivingEntity> s) {
		selector = s;
		return this;
	}

	public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
		if (attacker == target || !target.isAlive() || target.isSpectator())
			return false;
		if (selector != null && !selector.test(target))
			return false;
		if (attacker == null)
			return true;
		if (isCombat && (!attacker.canAttack(target) || attacker.isPassengerOfSameVehicle(target)))
			return false;
		// Uses the bare range, while Minecraft scales it by the target's visibility and keeps it
		// at least 2 blocks.
		if (range > 0 && attacker.distanceToSqr(target.getX(), target.getY(), target.getZ()) > range * range)
			return false;
		return !(checkLineOfSight && attacker instanceof Mob mob && !mob.hasLineOfSight(target));
	}
}
