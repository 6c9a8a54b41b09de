/*
 * A spraying plant that reuses FumeShroomEntity.sprayTick, passing
 * SprayDamage.melancholicMushroom() and its own attack animation. Returning true from
 * registersTargetGoal opts it into the base class's target goal.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.utils.SprayDamage;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class MelancholicMushroomEntity extends AbstractPvzPlant {

	public MelancholicMushroomEntity(EntityType<MelancholicMushroomEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "melancholicmushroom";
	}

	@Override
	protected String liveAnimation() {
		return "animation.melancholicmushroom.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		// The damage settings come from SprayDamage and the timing from sprayTick, so this call
		// only chooses which settings and which animation apply.
		FumeShroomEntity.sprayTick(this, SprayDamage.melancholicMushroom(), "animation.melancholicmushroom.attack");
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 4, 0);
	}
}
