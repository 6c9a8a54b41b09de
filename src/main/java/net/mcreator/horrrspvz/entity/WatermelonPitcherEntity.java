/*
 * Plant entity that fires through PlantShootProcedure.lob each tick, passing its attack animation,
 * the key "melonshoot" and the watermelon pitcher bullet type. It returns true from
 * registersTargetGoal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class WatermelonPitcherEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "watermelonpitcher";
	}

	@Override
	protected String liveAnimation() {
		return "animation.watermelonpitcher.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Uses lob rather than the execute call that WitchHazelEntity makes, and passes no numeric
		// argument.
		PlantShootProcedure.lob(this, "animation.watermelonpitcher.attack", "melonshoot", HorrrsPvzModEntities.WATERMELON_PITCHER_BULLET.get());
	}

	public WatermelonPitcherEntity(EntityType<WatermelonPitcherEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// The second value, 8, is the largest among the plants here.
		return pvzAttributes(20, 8, 0);
	}
}
