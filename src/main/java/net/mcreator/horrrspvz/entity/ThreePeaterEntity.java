/*
 * Plant entity whose per-tick work is ThreePeaterAttackProcedure, called with its level, position
 * and itself. It returns true from registersTargetGoal and uses the threepeater texture and live
 * animation.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.ThreePeaterAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ThreePeaterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "threepeater";
	}

	@Override
	protected String liveAnimation() {
		return "animation.threepeater.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		ThreePeaterAttackProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public ThreePeaterEntity(EntityType<ThreePeaterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same values as StarfruitEntity and WitchHazelEntity: 20, 2, 0.
		return pvzAttributes(20, 2, 0);
	}
}
