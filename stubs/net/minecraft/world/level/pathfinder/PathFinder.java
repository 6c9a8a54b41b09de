// Stand-in for Minecraft's PathFinder: a straight path over the flat stand-in world.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

public class PathFinder {
	private final NodeEvaluator nodeEvaluator;

	public PathFinder(NodeEvaluator evaluator, int maxVisitedNodes) {
		this.nodeEvaluator = evaluator;
	}

	public Path findPath(PathNavigationRegion region, Mob mob, BlockPos target) {
		nodeEvaluator.prepare(region, mob);
		return new Path(List.of(target), target);
	}
}
