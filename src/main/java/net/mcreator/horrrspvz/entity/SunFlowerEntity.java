/*
 * Plant entity that hands each tick to SunFlowerWorkProcedure with its level, position and itself.
 * It uses the sunflower texture and live animation, with no registersTargetGoal override.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.SunFlowerWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SunFlowerEntity extends AbstractPvzPlant {

	public SunFlowerEntity(EntityType<SunFlowerEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "sunflower";
	}

	@Override
	protected String liveAnimation() {
		return "animation.sunflower.live";
	}

	@Override
	protected void tickProcedure() {
		SunFlowerWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Identical to SunBeanEntity and TwinsunflowerEntity: 30, 0, 0.
		return pvzAttributes(30, 0, 0);
	}
}
