/*
 * A targeting plant whose entire per-tick behaviour is one PlantShootProcedure.lob call, given its
 * attack animation, the key "cabbagepultthrow" and the cabbage bullet type. Registering the target
 * goal gives lob a target to aim at.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PlantShootProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class CabbagePultEntity extends AbstractPvzPlant {

	@Override
	protected String defaultTexture() {
		return "cabbagepult";
	}

	@Override
	protected String liveAnimation() {
		return "animation.cabbagepult.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The boolean that lob returns is ignored here; CornPitcherEntity uses it to count its
		// throws.
		PlantShootProcedure.lob(this, "animation.cabbagepult.attack", "cabbagepultthrow", HorrrsPvzModEntities.CABBAGE_PULT_BULLET.get());
	}

	public CabbagePultEntity(EntityType<CabbagePultEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 4, 0);
	}
}
