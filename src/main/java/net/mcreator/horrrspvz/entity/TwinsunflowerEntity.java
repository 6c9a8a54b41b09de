/*
 * Plant entity that hands each tick to TwinsunflowerWorkProcedure with its level, position and
 * itself. It uses the twinsunflower texture and live animation and does not override
 * registersTargetGoal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.TwinsunflowerWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class TwinsunflowerEntity extends AbstractPvzPlant {

	public TwinsunflowerEntity(EntityType<TwinsunflowerEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "twinsunflower";
	}

	@Override
	protected String liveAnimation() {
		return "animation.twinsunflower.live";
	}

	@Override
	protected void tickProcedure() {
		TwinsunflowerWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same values as SunFlowerEntity and SunBeanEntity: 30, 0, 0.
		return pvzAttributes(30, 0, 0);
	}
}
