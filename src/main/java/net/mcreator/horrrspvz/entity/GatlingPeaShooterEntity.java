/*
 * A pea-firing plant whose per-tick work is a single PlantShootProcedure.execute call. The call
 * passes its attack animation, the "peashoot" key, the registered pea bullet type and
 * PvzBullet::markTurboIfRolled. Returning true from registersTargetGoal opts it into the base
 * class's target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class GatlingPeaShooterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "gatlingpeashooter";
	}

	@Override
	protected String liveAnimation() {
		return "animation.gatlingpeashooter.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// This is the same call as PeashooterEntity, except the count argument is 4 instead of 1.
		// Because markTurboIfRolled is passed as a method reference, PlantShootProcedure decides
		// when it runs and on which bullet.
		PlantShootProcedure.execute(this, "animation.gatlingpeashooter.attack", "peashoot", 4, HorrrsPvzModEntities.PEA_BULLET.get(), PvzBullet::markTurboIfRolled);
	}

	public GatlingPeaShooterEntity(EntityType<GatlingPeaShooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
