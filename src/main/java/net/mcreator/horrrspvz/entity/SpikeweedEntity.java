/*
 * Plant entity that runs SpikeweedAttackProcedure every tick, returns true from
 * registersTargetGoal and opts out of pushing entities. It has the spikeweed texture and live
 * animation but no extra-life handling.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.SpikeweedAttackProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SpikeweedEntity extends AbstractPvzPlant {

	public SpikeweedEntity(EntityType<SpikeweedEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "spikeweed";
	}

	@Override
	protected String liveAnimation() {
		return "animation.spikeweed.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		SpikeweedAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	protected boolean pushesEntities() {
		// Enemies walk onto the spikes instead of being pushed off them.
		return false;
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Matches SpikerockEntity except for the second value, which is 2 rather than 4.
		return pvzAttributes(30, 2, 0);
	}
}
