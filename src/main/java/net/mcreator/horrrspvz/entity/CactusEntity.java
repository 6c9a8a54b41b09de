/*
 * A targeting plant whose per-tick behaviour is one PlantShootProcedure.execute call, given its
 * attack animation, the key "cactusattack" and the cactus bullet type. The texture and
 * live-animation strings select its assets.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CactusEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "cactus";
	}

	@Override
	protected String liveAnimation() {
		return "animation.cactus.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Passes 1 where DoublePeaShooterEntity passes 2 for the same argument.
		PlantShootProcedure.execute(this, "animation.cactus.attack", "cactusattack", 1, HorrrsPvzModEntities.CACTUS_BULLET.get());
	}

	public CactusEntity(EntityType<CactusEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
