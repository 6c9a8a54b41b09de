/*
 * A targeting plant with no shooting or melee code of its own. Each tick it hands its level, its
 * position and itself to ChardGuardAttackProcedure, which holds all of its attack behaviour.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.ChardGuardAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ChardGuardEntity extends AbstractPvzPlant {

	public ChardGuardEntity(EntityType<ChardGuardEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "chardguard";
	}

	@Override
	protected String liveAnimation() {
		return "animation.chardguard.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Position is read fresh each tick, so the procedure always sees the plant's current
		// coordinates.
		ChardGuardAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(60, 0, 0);
	}
}
