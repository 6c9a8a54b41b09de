/*
 * A plant that overrides neither tickProcedure nor registersTargetGoal, so its behaviour is
 * whatever AbstractPvzPlant does by default. It supplies only its texture, its live animation and
 * pvzAttributes(30, 0, 0).
 */
package net.mcreator.horrrspvz.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ImitaterEntity extends AbstractPvzPlant {

	public ImitaterEntity(EntityType<ImitaterEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "imitater";
	}

	@Override
	protected String liveAnimation() {
		return "animation.imitater.live";
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
