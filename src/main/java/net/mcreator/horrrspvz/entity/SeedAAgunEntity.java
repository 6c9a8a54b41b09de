/*
 * A lobbing plant that throws SEED_BULLET through PlantShootProcedure.lob with the "throw" key and
 * no bullet hook. Returning true from registersTargetGoal opts it into the base class's target
 * goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SeedAAgunEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "seedaagun";
	}

	@Override
	protected String liveAnimation() {
		return "animation.seedaagun.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// This is the same lob call shape as PepperPultEntity, with only the animation and the
		// bullet type changed.
		PlantShootProcedure.lob(this, "animation.seedaagun.attack", "throw", HorrrsPvzModEntities.SEED_BULLET.get());
	}

	public SeedAAgunEntity(EntityType<SeedAAgunEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
