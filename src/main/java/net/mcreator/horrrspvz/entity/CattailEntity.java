/*
 * A targeting plant whose per-tick behaviour is one PlantShootProcedure.execute call, given its
 * attack animation, the key "throw" and the cattail bullet type. The other overrides only name its
 * assets and turn on the target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CattailEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "cattail";
	}

	@Override
	protected String liveAnimation() {
		return "animation.cattail.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Passes 1 where DoublePeaShooterEntity passes 2 for the same argument.
		PlantShootProcedure.execute(this, "animation.cattail.attack", "throw", 1, HorrrsPvzModEntities.CATTAIL_BULLET.get());
	}

	public CattailEntity(EntityType<CattailEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
