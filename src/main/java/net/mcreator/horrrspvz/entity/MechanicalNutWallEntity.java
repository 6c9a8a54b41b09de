/*
 * A wall plant that runs MechanicalNutWallWorkProcedure at its own position each tick instead of
 * the GarlicWorkProcedure the other nut walls use. It has no attack override and uses the same
 * pvzAttributes values as NutWallEntity.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.MechanicalNutWallWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class MechanicalNutWallEntity extends AbstractPvzPlant {

	public MechanicalNutWallEntity(EntityType<MechanicalNutWallEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "mechanicalnutwall";
	}

	@Override
	protected String liveAnimation() {
		return "animation.mechanicalnutwall.live";
	}

	@Override
	protected void tickProcedure() {
		// PeaNutEntity runs this same procedure after shooting, so changes here affect both
		// plants.
		MechanicalNutWallWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(120, 0, 0);
	}
}
