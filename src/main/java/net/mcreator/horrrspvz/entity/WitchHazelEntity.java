/*
 * Plant entity that fires through PlantShootProcedure.execute each tick with its attack animation,
 * the key "witchhazelattack", the value 1 and the witch hazel bullet type. It returns true from
 * registersTargetGoal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class WitchHazelEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "witchhazel";
	}

	@Override
	protected String liveAnimation() {
		return "animation.witchhazel.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Uses execute rather than the lob used by WatermelonPitcherEntity.
		PlantShootProcedure.execute(this, "animation.witchhazel.attack", "witchhazelattack", 1, HorrrsPvzModEntities.WITCH_HAZEL_BULLET.get());
	}

	public WitchHazelEntity(EntityType<WitchHazelEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same values as StarfruitEntity and ThreePeaterEntity: 20, 2, 0.
		return pvzAttributes(20, 2, 0);
	}
}
