/*
 * A lobbing frost plant that throws ICE_WATERMELON_PITCHER_BULLET through PlantShootProcedure.lob
 * with the "melonshoot" key. Each bullet is passed to PvzBullet::markDeepFreezeIfRolled, which is
 * what the bullet's beamEffect later checks through isDeepFreezeBullet().
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class IceWatermelonPitcherEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "icewatermelonpitcher";
	}

	@Override
	protected String liveAnimation() {
		return "animation.icewatermelonpitcher.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// lob takes no count argument, unlike execute. This is the only lob call in these plants
		// that passes a bullet hook.
		PlantShootProcedure.lob(this, "animation.icewatermelonpitcher.attack", "melonshoot", HorrrsPvzModEntities.ICE_WATERMELON_PITCHER_BULLET.get(), PvzBullet::markDeepFreezeIfRolled);
	}

	public IceWatermelonPitcherEntity(EntityType<IceWatermelonPitcherEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 8, 0);
	}
}
