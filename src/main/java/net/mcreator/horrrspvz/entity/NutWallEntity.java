/*
 * A wall plant with no attack that runs GarlicWorkProcedure at its position each tick. It is the
 * 120 counterpart of HighNutWallEntity's 240 first pvzAttributes value and otherwise differs from
 * it only in texture and animation names.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class NutWallEntity extends AbstractPvzPlant {

	public NutWallEntity(EntityType<NutWallEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "nutwall";
	}

	@Override
	protected String liveAnimation() {
		return "animation.nutwall.live";
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(120, 0, 0);
	}
}
