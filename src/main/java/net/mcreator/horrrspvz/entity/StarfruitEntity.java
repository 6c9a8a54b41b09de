/*
 * Plant entity driven each tick by StarfruitAttackProcedure with its level, position and itself.
 * It returns true from registersTargetGoal and uses the starfruit texture and live animation.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.StarfruitAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class StarfruitEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "starfruit";
	}

	@Override
	protected String liveAnimation() {
		return "animation.starfruit.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		StarfruitAttackProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public StarfruitEntity(EntityType<StarfruitEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same values as ThreePeaterEntity and WitchHazelEntity: 20, 2, 0.
		return pvzAttributes(20, 2, 0);
	}
}
