/*
 * A targeting nut plant that runs two shared procedures every tick. First GarlicWorkProcedure runs
 * with its level, position and itself. Then CherryBombAttackProcedure.fuse runs, given whether it
 * currently has a target and the key "cherrybomb", so the explosion logic is the cherry bomb's own
 * rather than a separate copy.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.CherryBombAttackProcedure;
import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ExploDeoNutEntity extends AbstractPvzPlant {

	public ExploDeoNutEntity(EntityType<ExploDeoNutEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "explodeonut";
	}

	@Override
	protected String liveAnimation() {
		return "animation.explodeonut.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
		// The target flag is recomputed each tick, so fuse sees a target lost on this tick as
		// false.
		CherryBombAttackProcedure.fuse(level(), getX(), getY(), getZ(), this, getTarget() != null, "cherrybomb");
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(120, 90, 0);
	}
}
