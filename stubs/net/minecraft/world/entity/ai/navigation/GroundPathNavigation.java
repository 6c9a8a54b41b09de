// Stand-in for Minecraft's GroundPathNavigation.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class GroundPathNavigation extends PathNavigation {
	public GroundPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	protected PathFinder createPathFinder(int maxVisitedNodes) {
		// Doors stay impassable, while Minecraft sets canPassDoors here.
		nodeEvaluator = new WalkNodeEvaluator();
		return new PathFinder(nodeEvaluator, maxVisitedNodes);
	}
}
