/*
 * A biting plant that runs ChompiranhaAttackProcedure each tick, then reuses
 * ChomperEntity.swallow. A prey killed by the consume damage type therefore loads this plant's
 * HEAD slot with rotten flesh, exactly as for the chomper.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.ChompiranhaAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ChompiranhaEntity extends AbstractPvzPlant {

	public ChompiranhaEntity(EntityType<ChompiranhaEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "chompiranha";
	}

	@Override
	protected String liveAnimation() {
		return "animation.chompiranha.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The target is read before the procedure runs, so swallow still sees the prey if the bite
		// changes the target.
		LivingEntity prey = getTarget();
		ChompiranhaAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
		ChomperEntity.swallow(this, prey);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 8, 0);
	}
}
