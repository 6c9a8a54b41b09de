/*
 * A plant with no tickProcedure or registersTargetGoal override, so it relies on
 * AbstractPvzPlant's defaults. It supplies only its texture, its live animation and
 * pvzAttributes(30, 0, 0).
 */
package net.mcreator.horrrspvz.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class MarigoldEntity extends AbstractPvzPlant {

	public MarigoldEntity(EntityType<MarigoldEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "marigold";
	}

	@Override
	protected String liveAnimation() {
		return "animation.marigold.live";
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
