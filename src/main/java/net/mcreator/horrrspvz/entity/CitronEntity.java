/*
 * A targeting plant whose per-tick behaviour is one PlantShootProcedure.execute call, given its
 * attack animation, the key "citronshoot" and the citron bullet type. The other overrides only
 * name its assets and turn on the target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CitronEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "citron";
	}

	@Override
	protected String liveAnimation() {
		return "animation.citron.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Passes 1 where DoublePeaShooterEntity passes 2 for the same argument.
		PlantShootProcedure.execute(this, "animation.citron.attack", "citronshoot", 1, HorrrsPvzModEntities.CITRON_BULLET.get());
	}

	public CitronEntity(EntityType<CitronEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 6, 0);
	}
}
