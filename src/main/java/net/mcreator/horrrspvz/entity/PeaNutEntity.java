/*
 * A hybrid plant that shoots single peas through PlantShootProcedure.execute and then runs
 * MechanicalNutWallWorkProcedure in the same tick. Returning true from registersTargetGoal gives
 * the shooting half a target.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.MechanicalNutWallWorkProcedure;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PeaNutEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "peanut";
	}

	@Override
	protected String liveAnimation() {
		return "animation.peanut.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// This overload takes no bullet hook, unlike the peashooters' markTurboIfRolled, so these
		// peas are never rolled for turbo. Shooting happens before the wall work in each tick.
		PlantShootProcedure.execute(this, "animation.peanut.attack", "peashoot", 1, HorrrsPvzModEntities.PEA_BULLET.get());
		// Taunts within tauntRadius() as the nut walls do.
		MechanicalNutWallWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public PeaNutEntity(EntityType<PeaNutEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(40, 2, 0);
	}
}
