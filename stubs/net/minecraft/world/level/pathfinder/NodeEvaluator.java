// Stand-in for Minecraft's NodeEvaluator.
package net.minecraft.world.level.pathfinder;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

public abstract class NodeEvaluator {
	protected PathNavigationRegion currentContext;
	protected Mob mob;
	protected int entityWidth, entityHeight, entityDepth;
	private boolean canPassDoors;

	public void prepare(PathNavigationRegion region, Mob mob) {
		this.currentContext = region;
		this.mob = mob;
		this.entityWidth = Mth.floor(mob.getBbWidth() + 1.0F);
		this.entityHeight = Mth.floor(mob.getBbHeight() + 1.0F);
		this.entityDepth = this.entityWidth;
	}

	public void setCanPassDoors(boolean v) {
		canPassDoors = v;
	}
}
