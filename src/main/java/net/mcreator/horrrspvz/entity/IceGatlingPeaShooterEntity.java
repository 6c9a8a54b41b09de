/*
 * A frost variant of the gatling shooter that fires registered icicle bullets through
 * PlantShootProcedure.execute. Each shot is passed PvzBullet::markDeepFreezeIfRolled instead of
 * the turbo hook. Returning true from registersTargetGoal opts it into the base class's target
 * goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class IceGatlingPeaShooterEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "icegatlingpeashooter";
	}

	@Override
	protected String liveAnimation() {
		return "animation.icegatlingpeashooter.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Compared with IcePeaShooterEntity, the count argument is 4 instead of 1 and the bullet
		// type is ICICLE_BULLET rather than ICE_PEA_BULLET. The "peashoot" key is shared with the
		// plain shooters.
		PlantShootProcedure.execute(this, "animation.icegatlingpeashooter.attack", "peashoot", 4, HorrrsPvzModEntities.ICICLE_BULLET.get(), PvzBullet::markDeepFreezeIfRolled);
	}

	public IceGatlingPeaShooterEntity(EntityType<IceGatlingPeaShooterEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
