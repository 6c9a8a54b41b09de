/*
 * A plant that runs GarlicWorkProcedure each tick. When it is hurt, it puts the HYPON effect on
 * the living enemy responsible for the damage. Only hits that super.hurt accepts, on the server
 * side, trigger the effect.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class HypnoShroomEntity extends AbstractPvzPlant {
	/**
	 * Duration of the HYPON effect in ticks; at the game's 20 ticks per second, 600 is 30 seconds.
	 */
	private static final int HYPON_TICKS = 600;

	public HypnoShroomEntity(EntityType<HypnoShroomEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "hypnoshroom";
	}

	@Override
	protected String liveAnimation() {
		return "animation.hypnoshroom.live";
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	// The enemy that bites it is hypnotised.
	@Override
	public boolean hurt(DamageSource source, float amount) {
		// super.hurt runs first, so the effect follows only damage that was actually taken. A hit
		// the base class rejects with false leaves the attacker untouched.
		boolean result = super.hurt(source, amount);
		// source.getEntity() is the entity responsible for the damage rather than a projectile, so
		// a shooter counts as the biter too. Non-living sources and anything GarlicRepel.isEnemy
		// rejects are skipped. Amplifier 0 is the effect's first level.
		if (result && !level().isClientSide() && source.getEntity() instanceof LivingEntity biter && GarlicRepel.isEnemy(biter))
			biter.addEffect(new MobEffectInstance(HorrrsPvzModMobEffects.HYPON, HYPON_TICKS, 0));
		return result;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
