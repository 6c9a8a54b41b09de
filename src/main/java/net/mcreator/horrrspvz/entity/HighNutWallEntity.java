/*
 * A wall plant with no attack of its own that runs GarlicWorkProcedure at its own position on
 * every tick. It matches NutWallEntity except for its texture, its animation and the first
 * pvzAttributes value (240 against 120).
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class HighNutWallEntity extends AbstractPvzPlant {

	public HighNutWallEntity(EntityType<HighNutWallEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "highnutwall";
	}

	@Override
	protected String liveAnimation() {
		return "animation.highnutwall.live";
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(240, 0, 0);
	}
}
