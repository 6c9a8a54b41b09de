/*
 * A single-shot frost plant that fires ICE_PEA_BULLET through PlantShootProcedure.execute and
 * hooks each shot with PvzBullet::markDeepFreezeIfRolled. Returning true from registersTargetGoal
 * opts it into the base class's target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class IcePeaShooterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "icepeashooter";
	}

	@Override
	protected String liveAnimation() {
		return "animation.icepeashooter.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Count 1, the same as PeashooterEntity; IceGatlingPeaShooterEntity passes 4 with a
		// different bullet type.
		PlantShootProcedure.execute(this, "animation.icepeashooter.attack", "peashoot", 1, HorrrsPvzModEntities.ICE_PEA_BULLET.get(), PvzBullet::markDeepFreezeIfRolled);
	}

	public IcePeaShooterEntity(EntityType<IcePeaShooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
