/*
 * A targeting plant with no attack code of its own. Each tick it hands its level, its position and
 * itself to ColdSnapdragonAttackProcedure, and the other overrides only name its assets and turn
 * on the target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.ColdSnapdragonAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ColdSnapdragonEntity extends AbstractPvzPlant {

	public ColdSnapdragonEntity(EntityType<ColdSnapdragonEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "coldsnapdragon";
	}

	@Override
	protected String liveAnimation() {
		return "animation.coldsnapdragon.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		ColdSnapdragonAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 4, 0);
	}
}
