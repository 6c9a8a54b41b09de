// Stand-in for Minecraft's BodyRotationControl: the body follows the head.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class BodyRotationControl {
	private final Mob mob;

	public BodyRotationControl(Mob mob) {
		this.mob = mob;
	}

	public void clientTick() {
		mob.yBodyRot = mob.getYRot();
	}
}
