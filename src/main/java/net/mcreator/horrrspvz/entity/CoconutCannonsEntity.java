/*
 * A rideable cannon plant. rideableOnInteract returns true, so a player can mount it, and each
 * tick it feeds PlantShootProcedure.lob an armed flag and a load/rest cycle. The flag is true
 * while it carries a passenger, or when the server config enables autoFire and it has a target.
 * Because && binds before ||, a rider arms it whatever the config says. Each coconut bullet it
 * fires is passed through PvzBullet::markHellfireIfRolled.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.config.PvzServerConfig;
import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CoconutCannonsEntity extends AbstractPvzPlant {
	// Loads for LOAD ticks, fires, then rests REST ticks (coconutCannon.autoFire comment).
	private static final int LOAD = 40;
	/**
	 * With LOAD 40 and REST 600, at 20 ticks per second that is 2 seconds of loading and 30
	 * seconds of rest.
	 */
	private static final int REST = 600;

	@Override
	protected String defaultTexture() {
		return "coconutcannons";
	}

	@Override
	protected String liveAnimation() {
		return "animation.coconutcannons.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected boolean rideableOnInteract() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Loads while ridden; unridden only with autoFire and a target in range.
		boolean armed = isVehicle() || PvzServerConfig.coconutCannonAutoFire() && getTarget() != null;
		// LOAD + REST = 640 is handed to lob as the full cycle length, and LOAD = 40 as the firing
		// point.
		PlantShootProcedure.lob(this, armed, LOAD, LOAD + REST, "animation.coconutcannons.attack", "cannonfire",
				HorrrsPvzModEntities.COCONUTR_BULLET.get(), PvzBullet::markHellfireIfRolled);
	}

	public CoconutCannonsEntity(EntityType<CoconutCannonsEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 20, 0);
	}
}
