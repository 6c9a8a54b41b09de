/*
 * The basic shooter that fires one PEA_BULLET per shot through PlantShootProcedure.execute and
 * marks shots with PvzBullet::markTurboIfRolled. Returning true from registersTargetGoal opts it
 * into the base class's target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

// Texture and live animation are the AbstractPvzPlant defaults ("peashooter").
public class PeashooterEntity extends AbstractPvzPlant {

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Count 1 here; GatlingPeaShooterEntity makes the same call with 4.
		PlantShootProcedure.execute(this, "animation.peashooter.attack", "peashoot", 1, HorrrsPvzModEntities.PEA_BULLET.get(), PvzBullet::markTurboIfRolled);
	}

	public PeashooterEntity(EntityType<PeashooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
