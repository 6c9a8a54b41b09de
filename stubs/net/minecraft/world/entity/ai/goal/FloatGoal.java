// Stand-in for Minecraft's FloatGoal: there is no water in the stand-in world, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	public FloatGoal(Mob mob) {
	}

	public boolean canUse() {
		return false;
	}
}
