/*
 * A lobbing plant that throws PEPPER_PULT_BULLET through PlantShootProcedure.lob with the "throw"
 * key and no bullet hook. Returning true from registersTargetGoal opts it into the base class's
 * target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PepperPultEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "pepperpult";
	}

	@Override
	protected String liveAnimation() {
		return "animation.pepperpult.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// This lob call passes no hook, so no bullet from here is rolled for deep freeze or turbo.
		PlantShootProcedure.lob(this, "animation.pepperpult.attack", "throw", HorrrsPvzModEntities.PEPPER_PULT_BULLET.get());
	}

	public PepperPultEntity(EntityType<PepperPultEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 4, 0);
	}
}
