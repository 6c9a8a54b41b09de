/*
 * A fused explosive plant that asks CherryBombAttackProcedure.fuse each tick. The call passes its
 * position, whether it currently has a target, and the "jalapeno" key, and returns true from
 * registersTargetGoal so a target can be found.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class JalapenoEntity extends AbstractPvzPlant {

	public JalapenoEntity(EntityType<JalapenoEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "jalapeno";
	}

	@Override
	protected String liveAnimation() {
		return "animation.jalapeno.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// getTarget() != null is evaluated fresh each tick, so the fuse is told whether a target
		// exists right now.
		CherryBombAttackProcedure.fuse(level(), getX(), getY(), getZ(), this, getTarget() != null, "jalapeno");
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 90, 0);
	}
}
