/*
 * A bomb plant whose tick hands its level, position and itself to CherryBombAttackProcedure.
 * Unlike most plants in this package, it does not override registersTargetGoal, so it keeps the
 * base class's default for target finding.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CherryBombEntity extends AbstractPvzPlant {

	public CherryBombEntity(EntityType<CherryBombEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "cherrybomb";
	}

	@Override
	protected String liveAnimation() {
		return "animation.cherrybomb.live";
	}

	@Override
	protected void tickProcedure() {
		CherryBombAttackProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 90, 0);
	}
}
