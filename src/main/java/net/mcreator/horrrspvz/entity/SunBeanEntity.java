/*
 * Plant entity that runs GarlicWorkProcedure every tick with its level, position and itself. It
 * uses the sunbean texture and live animation and does not override registersTargetGoal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SunBeanEntity extends AbstractPvzPlant {

	public SunBeanEntity(EntityType<SunBeanEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "sunbean";
	}

	@Override
	protected String liveAnimation() {
		return "animation.sunbean.live";
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same values as SunFlowerEntity and TwinsunflowerEntity: 30, 0, 0.
		return pvzAttributes(30, 0, 0);
	}
}
