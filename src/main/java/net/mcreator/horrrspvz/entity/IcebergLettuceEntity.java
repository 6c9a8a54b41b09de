/*
 * A defensive plant that runs GarlicWorkProcedure each tick. When it is hurt, it freezes the
 * living enemy responsible through DeepFreeze.applyFromLettuce. Only damage accepted by
 * super.hurt, on the server, triggers the freeze.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.procedures.GarlicWorkProcedure;
import net.mcreator.horrrspvz.utils.DeepFreeze;
import net.mcreator.horrrspvz.utils.GarlicRepel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class IcebergLettuceEntity extends AbstractPvzPlant {

	public IcebergLettuceEntity(EntityType<IcebergLettuceEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "iceberglettuce";
	}

	@Override
	protected String liveAnimation() {
		return "animation.iceberglettuce.live";
	}

	@Override
	protected void tickProcedure() {
		GarlicWorkProcedure.execute(level(), getX(), getY(), getZ(), this);
	}

	// The enemy that bites it is frozen.
	@Override
	public boolean hurt(DamageSource source, float amount) {
		// The base hurt runs first, so a rejected hit (false) freezes nobody.
		boolean result = super.hurt(source, amount);
		// getEntity() names the entity responsible for the damage, so an enemy hitting it with a
		// projectile is frozen as well. Client-side calls, non-living sources and anything
		// GarlicRepel.isEnemy rejects are skipped.
		if (result && !level().isClientSide() && source.getEntity() instanceof LivingEntity biter && GarlicRepel.isEnemy(biter))
			DeepFreeze.applyFromLettuce(biter);
		return result;
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
