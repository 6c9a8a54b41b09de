// Stand-in for Minecraft's LookAtPlayerGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
	private final Mob mob;
	private final Class<? extends LivingEntity> lookAtType;
	private final float lookDistance;
	private Entity lookAt;
	private int lookTime;

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float distance) {
		this.mob = mob;
		this.lookAtType = type;
		this.lookDistance = distance;
		setFlags(EnumSet.of(Flag.LOOK));
	}

	public boolean canUse() {
		if (mob.getRandom().nextFloat() >= 0.02F)
			return false;
		// Takes the first match, not the nearest, and ignores the mob's current target, unlike
		// Minecraft.
		lookAt = mob.level().getEntitiesOfClass(lookAtType, mob.getBoundingBox().inflate(lookDistance, 3, lookDistance), e -> e != mob).stream().findFirst().orElse(null);
		return lookAt != null;
	}

	public boolean canContinueToUse() {
		return lookAt.isAlive() && mob.distanceToSqr(lookAt) <= lookDistance * lookDistance && lookTime > 0;
	}

	public void start() {
		lookTime = 40 + mob.getRandom().nextInt(40);
	}

	public void tick() {
		lookTime--;
		mob.getLookControl().setLookAt(lookAt, 10.0F, mob.getMaxHeadXRot());
	}
}
