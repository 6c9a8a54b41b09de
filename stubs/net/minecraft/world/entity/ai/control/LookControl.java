// Stand-in for Minecraft's LookControl: turns the head toward a point.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob mob;
	protected double wantedX, wantedY, wantedZ;
	protected boolean lookAtCooldown;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	/**
	 * yMax and xMax are ignored and tick snaps the head at once, while Minecraft limits the turn
	 * per tick.
	 */
	public void setLookAt(Entity e, float yMax, float xMax) {
		setLookAt(e.getX(), e.getEyeY(), e.getZ());
	}

	public void setLookAt(double x, double y, double z) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		lookAtCooldown = true;
	}

	public void tick() {
		if (!lookAtCooldown)
			return;
		lookAtCooldown = false;
		double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
		mob.setYHeadRot((float) (Mth.atan2(dz, dx) * 180F / Math.PI) - 90F);
		mob.setXRot((float) -(Mth.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180F / Math.PI));
	}
}
