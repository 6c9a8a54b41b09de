/*
 * A shooter that fires PRIMAL_PEA_BULLET through PlantShootProcedure.execute with its own
 * "primalpeashoot" key and the turbo hook. Returning true from registersTargetGoal opts it into
 * the base class's target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PrimalPeashooterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "primalpeashooter";
	}

	@Override
	protected String liveAnimation() {
		return "animation.primalpeashooter.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Count 1 and markTurboIfRolled, matching PeashooterEntity. Only the animation, the key
		// and the bullet type differ.
		PlantShootProcedure.execute(this, "animation.primalpeashooter.attack", "primalpeashoot", 1, HorrrsPvzModEntities.PRIMAL_PEA_BULLET.get(), PvzBullet::markTurboIfRolled);
	}

	public PrimalPeashooterEntity(EntityType<PrimalPeashooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
