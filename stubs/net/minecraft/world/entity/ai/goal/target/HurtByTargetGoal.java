// Stand-in for Minecraft's HurtByTargetGoal: target whatever last hurt the mob.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends TargetGoal {
	private static final TargetingConditions HURT_BY = TargetingConditions.forCombat().ignoreLineOfSight();
	private LivingEntity attacker;

	/**
	 * The ignore classes are unused, while Minecraft skips attackers of those types.
	 */
	public HurtByTargetGoal(PathfinderMob mob, Class<?>... ignore) {
		super(mob, true);
		setFlags(EnumSet.of(Flag.TARGET));
	}

	public boolean canUse() {
		attacker = mob.getLastHurtByMob();
		return attacker != null && attacker != mob.getTarget() && canAttack(attacker, HURT_BY);
	}

	public void start() {
		mob.setTarget(attacker);
		targetMob = attacker;
		super.start();
	}
}
