// Stand-in for Minecraft's MeleeAttackGoal: chase the target and hit it when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob mob;
	private final double speedModifier;
	private int ticksUntilNextAttack;

	/**
	 * followEvenIfNotSeen is ignored.
	 */
	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followEvenIfNotSeen) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	public boolean canUse() {
		LivingEntity t = mob.getTarget();
		return t != null && t.isAlive();
	}

	public void start() {
		LivingEntity t = mob.getTarget();
		mob.getNavigation().moveTo(t.getX(), t.getY(), t.getZ(), speedModifier);
		ticksUntilNextAttack = 0;
	}

	public void stop() {
		mob.getNavigation().stop();
	}

	public boolean requiresUpdateEveryTick() {
		return true;
	}

	public void tick() {
		LivingEntity t = mob.getTarget();
		if (t == null)
			return;
		mob.getLookControl().setLookAt(t, 30.0F, 30.0F);
		// Repaths every tick, while Minecraft recalculates the path only after a delay.
		mob.getNavigation().moveTo(t.getX(), t.getY(), t.getZ(), speedModifier);
		ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
		if (ticksUntilNextAttack <= 0 && canPerformAttack(t)) {
			ticksUntilNextAttack = 20;
			mob.swing(InteractionHand.MAIN_HAND);
			mob.doHurtTarget(t);
		}
	}

	protected boolean canPerformAttack(LivingEntity target) {
		return mob.getBoundingBox().inflate(0.8, 0, 0.8).intersects(target.getBoundingBox()) && mob.hasLineOfSight(target);
	}
}
