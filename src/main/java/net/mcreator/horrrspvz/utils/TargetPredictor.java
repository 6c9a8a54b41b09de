/*
 * Estimates, on the horizontal plane only, where a target will be after a projectile's flight
 * time. It prefers the end of the target's navigation path, moving from the target toward that
 * point at the shooter's tracked walking speed and stopping at it. Without such a point it
 * extrapolates the tracked velocity. Every result passes through debug, which prints the inputs
 * when the PVZ_DEBUG_AIM environment variable is set and returns the aim point unchanged.
 */
package net.mcreator.horrrspvz.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * 预判命中点。
 *
 * <p>弹丸飞过去要时间，这里估算目标在飞行时间内会到达的位置：</p>
 * <ol>
 *   <li>目标是有寻路终点的生物：有路径就取路径最后一个节点，否则取寻路目标点；
 *       沿目标→终点方向按 {@link LeadTracker#walkingSpeed} 走这段时间，不超过终点；</li>
 *   <li>拿不到终点：按追踪到的速度（{@link LeadTracker#velocity}）线性外推。</li>
 * </ol>
 */
public final class TargetPredictor {
	/** 目标到终点不到这么远时，直接原位瞄准。 */
	private static final double ARRIVED_EPSILON = 0.05;

	private TargetPredictor() {
	}

	/**
	 * 预判打点。诊断日志默认关闭，设置环境变量 PVZ_DEBUG_AIM 后打开。
	 *
	 * @param shooter 射手（用来查速度样本）
	 * @param target  目标
	 * @param ticks   弹丸预计命中的飞行时间（tick）
	 * @return 预判的命中点（y 置 0，调用方另定基准高度）
	 */
	public static Vec3 predict(Entity shooter,
			Entity target, double ticks) {
		final Vec3 velocity = LeadTracker.velocity(shooter, target);
		final double targetX = target.getX();
		final double targetZ = target.getZ();
		final Vec3 destination = destinationOf(target);
		if (destination != null) {
			final double ddx = destination.x - targetX, ddz = destination.z - targetZ;
			final double dist = Math.sqrt(ddx * ddx + ddz * ddz);
			// The target counts as arrived when it is within 0.05 blocks of the endpoint
			// horizontally.
			if (dist <= ARRIVED_EPSILON) {
				// 已到终点：直接瞄当前位置。
				return debug(shooter, target, ticks, destination, velocity, 0.0, new Vec3(targetX, 0.0, targetZ));
			}
			final double speed = LeadTracker.walkingSpeed(shooter);
			// Example: endpoint 4 blocks away, walking speed 0.1 and 20 ticks give lead 2 and
			// factor 0.5, so the aim is halfway; with 60 ticks the lead of 6 is capped at 4,
			// aiming at the endpoint itself. In this branch the measured velocity is only logged.
			final double lead = Math.min(speed * ticks, dist);
			final double factor = lead / dist;
			return debug(shooter, target, ticks, destination, velocity, speed, new Vec3(targetX + ddx * factor, 0.0, targetZ + ddz * factor));
		}
		// With no endpoint this is straight-line extrapolation: current x and z plus velocity
		// times ticks.
		return debug(shooter, target, ticks, null, velocity, 0.0, new Vec3(targetX + velocity.x * ticks, 0.0, targetZ + velocity.z * ticks));
	}

	private static Vec3 debug(Entity shooter,
			Entity target, double ticks, Vec3 destination,
			Vec3 velocity, double used, Vec3 aim) {
		if (DEBUG) {
			System.out.println("[aim] gt=" + shooter.level().getGameTime() + " plant=(" + String.format("%.2f", shooter.getX()) + "," + String.format("%.2f", shooter.getZ()) + ") target=(" + String.format("%.2f", target.getX()) + "," + String.format("%.2f", target.getZ()) + ") dest=" + (destination == null ? "none" : "(" + String.format("%.2f", destination.x) + "," + String.format("%.2f", destination.z) + ")") + " meas=(" + String.format("%.3f", velocity.x) + "," + String.format("%.3f", velocity.z) + ") walk=" + String.format("%.3f", LeadTracker.walkingSpeed(shooter)) + " used=" + String.format("%.3f", used) + " T=" + String.format("%.1f", ticks) + " aim=(" + String.format("%.2f", aim.x) + "," + String.format("%.2f", aim.z) + ")");
		}
		return aim;
	}

	/**
	 * Read once when the class initializes, so setting the variable later has no effect on a
	 * running game.
	 */
	private static final boolean DEBUG = System.getenv("PVZ_DEBUG_AIM") != null;

	/**
	 * 寻路终点：有路径取路径最后一个节点；还没有路径就取寻路目标点；
	 * 目标不是生物或都拿不到时返回 null。
	 */
	private static Vec3 destinationOf(Entity target) {
		if (!(target instanceof Mob mob)) {
			return null;
		}
		final var nav = mob.getNavigation();
		if (nav == null) {
			return null;
		}
		final Path path = nav.getPath();
		if (path != null) {
			// A path with no nodes falls through to the navigation target position.
			final int last = path.getNodeCount() - 1;
			if (last >= 0) {
				final BlockPos pos = path.getNodePos(last);
				// Block coordinates are moved to the block center, and y is zeroed to match
				// predict's output.
				return new Vec3(pos.getX() + 0.5, 0.0, pos.getZ() + 0.5);
			}
		}
		final BlockPos goal = nav.getTargetPos();
		return goal == null ? null : new Vec3(goal.getX() + 0.5, 0.0, goal.getZ() + 0.5);
	}
}
