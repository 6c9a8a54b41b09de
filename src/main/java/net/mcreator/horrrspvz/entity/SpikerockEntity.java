/*
 * Plant entity that runs SpikerockAttackProcedure each tick and returns true from
 * registersTargetGoal. It survives extra lethal hits by keeping a count in its persistent data and
 * refilling its health.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.SpikerockAttackProcedure;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class SpikerockEntity extends AbstractPvzPlant {

	public SpikerockEntity(EntityType<SpikerockEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "spikerock";
	}

	@Override
	protected String liveAnimation() {
		return "animation.spikerock.live";
	}

	@Override
	protected boolean registersTargetGoal() {
		return true;
	}

	@Override
	protected void tickProcedure() {
		SpikerockAttackProcedure.execute(level(), this.getX(), this.getY(), this.getZ(), this);
	}

	@Override
	protected boolean pushesEntities() {
		// Enemies walk onto the spikes instead of being pushed off them.
		return false;
	}

	// A lethal hit breaks one of three spikes instead (deadtimes 1..3 pick the damaged texture); the fourth kills.
	@Override
	protected void actuallyHurt(DamageSource source, float amount) {
		// The base damage runs first, so isDeadOrDying then reports whether this hit was lethal.
		super.actuallyHurt(source, amount);
		// getDouble gives 0 for a missing key, so a newly placed plant starts its count at zero.
		double deadtimes = this.getPersistentData().getDouble("deadtimes");
		// At deadtimes 2, a lethal hit stores 3 and refills health. The next lethal hit finds 3
		// and the plant dies. Damage tagged to bypass invulnerability is never refilled.
		if (isDeadOrDying() && deadtimes < 3 && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			this.getPersistentData().putDouble("deadtimes", deadtimes + 1);
			// Health above zero ends isDeadOrDying, which undoes the death within this same call.
			setHealth(getMaxHealth());
		}
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 4, 0);
	}
}
