/*
 * A lobbing plant that alternates between two bullet types, keeping a throw count under
 * "attackMode" in its persistent data so the pattern survives between ticks. It uses the boolean
 * returned by PlantShootProcedure.lob to advance the count only when a throw happened.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CornPitcherEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "cornpitcher";
	}

	@Override
	protected String liveAnimation() {
		return "animation.cornpitcher.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// Every fourth lob is butter, the rest corn.
		int shots = getPersistentData().getInt("attackMode");
		// A missing key reads as 0, so the first throw is corn. Counts 0, 1 and 2 throw corn, 3
		// throws butter, and 4 (4 % 4 = 0) starts corn again. Ticks where lob does not throw leave
		// the count unchanged.
		if (PlantShootProcedure.lob(this, "animation.cornpitcher.attack", "kernnelshoot",
				shots % 4 == 3 ? HorrrsPvzModEntities.BUTTER_BULLET.get() : HorrrsPvzModEntities.CORN_BULLET.get()))
			getPersistentData().putInt("attackMode", shots + 1);
	}

	public CornPitcherEntity(EntityType<CornPitcherEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 2, 0);
	}
}
