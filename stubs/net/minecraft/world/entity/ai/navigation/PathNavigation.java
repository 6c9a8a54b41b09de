// Stand-in for Minecraft's PathNavigation: walks the mob along its path through its move control.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;

public abstract class PathNavigation {
	protected final Mob mob;
	protected final Level level;
	protected NodeEvaluator nodeEvaluator;
	private final PathFinder pathFinder;
	@Nullable
	protected Path path;
	protected double speedModifier;

	public PathNavigation(Mob mob, Level level) {
		this.mob = mob;
		this.level = level;
		this.pathFinder = createPathFinder(768);
	}

	protected abstract PathFinder createPathFinder(int maxVisitedNodes);

	/**
	 * Returns true even when findPath yields null, while Minecraft returns false when no path is
	 * found.
	 */
	public boolean moveTo(double x, double y, double z, double speed) {
		BlockPos target = BlockPos.containing(x, y, z);
		path = pathFinder.findPath(new PathNavigationRegion(level), mob, target);
		speedModifier = speed;
		return true;
	}

	@Nullable
	public Path getPath() {
		return path;
	}

	@Nullable
	public BlockPos getTargetPos() {
		return path == null ? null : path.getTarget();
	}

	public boolean isDone() {
		return path == null || path.isDone();
	}

	public void stop() {
		path = null;
	}

	public void tick() {
		if (isDone())
			return;
		BlockPos next = path.getNodePos(path.getNextNodeIndex());
		double dx = next.getX() + 0.5 - mob.getX(), dz = next.getZ() + 0.5 - mob.getZ();
		if (dx * dx + dz * dz < 0.5) {
			path.advance();
			if (isDone())
				return;
			next = path.getNodePos(path.getNextNodeIndex());
		}
		mob.getMoveControl().setWantedPosition(next.getX() + 0.5, next.getY(), next.getZ() + 0.5, speedModifier);
	}
}
