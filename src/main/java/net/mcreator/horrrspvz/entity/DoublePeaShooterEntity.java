/*
 * A targeting pea plant whose per-tick behaviour is one PlantShootProcedure.execute call with its
 * attack animation, the key "peashoot", a count of 2 and the pea bullet type. Each pea fired is
 * passed through PvzBullet::markTurboIfRolled.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class DoublePeaShooterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "doublepeashooter";
	}

	@Override
	protected String liveAnimation() {
		return "animation.doublepeashooter.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The 2 here is the argument that single-shot plants such as CactusEntity pass as 1.
		PlantShootProcedure.execute(this, "animation.doublepeashooter.attack", "peashoot", 2, HorrrsPvzModEntities.PEA_BULLET.get(), PvzBullet::markTurboIfRolled);
	}

	public DoublePeaShooterEntity(EntityType<DoublePeaShooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
