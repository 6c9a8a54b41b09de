// Stand-in for Minecraft's MoveControl: turns the mob toward its wanted position and walks.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob mob;
	protected double wantedX, wantedY, wantedZ, speedModifier;
	protected Operation operation = Operation.WAIT;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	public void setWantedPosition(double x, double y, double z, double speed) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		speedModifier = speed;
		operation = Operation.MOVE_TO;
	}

	public void tick() {
		// STRAFE and JUMPING act like WAIT here, while Minecraft strafes or jumps for them.
		if (operation != Operation.MOVE_TO) {
			mob.setZza(0);
			return;
		}
		operation = Operation.WAIT;
		double dx = wantedX - mob.getX(), dz = wantedZ - mob.getZ();
		if (dx * dx + dz * dz < 2.5E-7) {
			mob.setZza(0);
			return;
		}
		float yaw = (float) (Mth.atan2(dz, dx) * 180F / Math.PI) - 90F;
		mob.setYRot(rotlerp(mob.getYRot(), yaw, 90F));
		mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
		mob.setZza(mob.getSpeed());
	}

	protected float rotlerp(float from, float to, float max) {
		return from + Mth.clamp(Mth.wrapDegrees(to - from), -max, max);
	}

	public enum Operation {
		WAIT, MOVE_TO, STRAFE, JUMPING
	}
}
