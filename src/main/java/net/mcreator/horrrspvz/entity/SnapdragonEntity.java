/*
 * Plant entity whose per-tick behaviour is SnapdragonAttackProcedure, called with the current
 * level, coordinates and the plant itself. It returns true from registersTargetGoal and uses the
 * snapdragon texture and live animation.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.SnapdragonAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SnapdragonEntity extends AbstractPvzPlant {

	public SnapdragonEntity(EntityType<SnapdragonEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "snapdragon";
	}

	@Override
	protected String liveAnimation() {
		return "animation.snapdragon.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		SnapdragonAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Same three values as SpikerockEntity: 30, 4, 0.
		return pvzAttributes(30, 4, 0);
	}
}
