// Stand-in for Minecraft's RandomLookAroundGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
	private final Mob mob;
	private double relX, relZ;
	private int lookTime;

	public RandomLookAroundGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	public boolean canUse() {
		return mob.getRandom().nextFloat() < 0.02F;
	}

	public boolean canContinueToUse() {
		return lookTime >= 0;
	}

	public void start() {
		double a = Math.PI * 2 * mob.getRandom().nextDouble();
		relX = Math.cos(a);
		relZ = Math.sin(a);
		lookTime = 20 + mob.getRandom().nextInt(20);
	}

	/**
	 * Minecraft's goal overrides requiresUpdateEveryTick to true, and this one keeps false.
	 */
	public void tick() {
		lookTime--;
		mob.getLookControl().setLookAt(mob.getX() + relX, mob.getEyeY(), mob.getZ() + relZ);
	}
}
