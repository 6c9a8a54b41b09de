/*
 * A plant with no attack whose tick is handed entirely to PumpkinBreakProcedure. Its first
 * pvzAttributes value, 120, matches the nut walls.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.PumpkinBreakProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class PumpkinEntity extends AbstractPvzPlant {

	public PumpkinEntity(EntityType<PumpkinEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "pumpkin";
	}

	@Override
	protected String liveAnimation() {
		return "animation.pumpkin.live";
	}

	@Override
	protected void tickProcedure() {
		// The procedure is given only the entity, so it reads position and state from the entity
		// itself.
		PumpkinBreakProcedure.execute(this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(120, 0, 0);
	}
}
