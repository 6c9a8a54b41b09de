// Stand-in for Minecraft's NodeEvaluator.
package net.minecraft.world.level.pathfinder;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

/**
 * setCanPassDoors ignores its flag here.
 */
public abstract class NodeEvaluator {
	protected Mob mob;
	protected int entityHeight;

	public void prepare(PathNavigationRegion region, Mob mob) {
		this.mob = mob;
		this.entityHeight = Mth.floor(mob.getBbHeight() + 1.0F);
	}

	public void setCanPassDoors(boolean v) {
	}
}
