/*
 * Moves a flowerpot car along a path toward an anchor point that the car supplies. It runs only
 * while the car is following and not kiting, and while its owner is alive in the same level. The
 * goal starts beyond 3 blocks and ends within 2 blocks or when navigation finishes, so the gap
 * between the two distances keeps it from restarting at the edge. The owner found in canUse is
 * cached for tick and cleared in stop.
 */
package net.mcreator.horrrspvz.entity.ai;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.entity.FlowerpotCarEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/** Keeps a following FlowerpotCar near its owner's follow anchor. */
public class FollowCarOwnerGoal extends Goal {
	/**
	 * Squared distances avoid square roots: 3 blocks to start, 2 to stop.
	 */
	private static final double START_DISTANCE_SQR = 3.0D * 3.0D;
	private static final double STOP_DISTANCE_SQR = 2.0D * 2.0D;
	private static final int REPATH_INTERVAL = 10;
	private static final double SPEED = 1.3D;

	private final FlowerpotCarEntity car;
	@Nullable
	private LivingEntity owner;
	private int repathTimer;

	public FollowCarOwnerGoal(FlowerpotCarEntity car) {
		this.car = car;
		// Claims only MOVE, so it competes only with goals that also move the car.
		this.setFlags(EnumSet.of(Flag.MOVE));
	}

	@Override
	public boolean canUse() {
		if (this.car.isKiting() || !this.car.isFollowing())
			return false;
		LivingEntity candidate = this.car.getOwner();
		if (candidate == null || !candidate.isAlive() || candidate.level() != this.car.level())
			return false;
		Vec3 anchor = this.car.followAnchor();
		if (anchor == null)
			return false;
		// Cached before the distance test, so it is set even when canUse returns false.
		this.owner = candidate;
		return this.car.distanceToSqr(anchor) > START_DISTANCE_SQR;
	}

	@Override
	public boolean canContinueToUse() {
		// Kiting is not checked here, so only leaving follow mode or losing the owner ends a
		// running goal.
		if (!this.car.isFollowing() || this.owner == null || !this.owner.isAlive() || this.owner.level() != this.car.level())
			return false;
		Vec3 anchor = this.car.followAnchor();
		if (anchor == null)
			return false;
		return !this.car.getNavigation().isDone() && this.car.distanceToSqr(anchor) > STOP_DISTANCE_SQR;
	}

	@Override
	public void start() {
		// Zero makes the first tick decrement to -1 and request a path at once.
		this.repathTimer = 0;
	}

	@Override
	public void stop() {
		this.owner = null;
		this.car.getNavigation().stop();
	}

	@Override
	public void tick() {
		if (this.owner == null)
			return;
		this.car.getLookControl().setLookAt(this.owner, 10.0F, this.car.getMaxHeadXRot());
		// After a reset to 10, nine ticks return early and the tenth repaths.
		if (--this.repathTimer > 0)
			return;
		this.repathTimer = REPATH_INTERVAL;
		Vec3 anchor = this.car.followAnchor();
		if (anchor != null)
			this.car.getNavigation().moveTo(anchor.x, anchor.y, anchor.z, SPEED);
	}
}
