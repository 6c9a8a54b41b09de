/*
 * A butter projectile that keeps gravity, unlike the straight-flying bullets. After the normal
 * PvzBullet hit handling, it runs ButterBulletHitProcedure on the struck entity. It also overrides
 * both satellite-beam hooks, giving its own beam colour and the stun effect. shoot builds the
 * registered BUTTER_BULLET type and hands it to fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.ButterBulletHitProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ButterBulletEntity extends PvzBullet {
	public ButterBulletEntity(EntityType<? extends ButterBulletEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// super runs first, so the base hit handling happens before the butter procedure.
		super.onHitEntity(result);
		ButterBulletHitProcedure.execute(result.getEntity());
	}

	@Override
	protected int beamColor() {
		// Opaque ARGB colour used for this bullet's satellite beam.
		return 0xFFFFF2A0;
	}

	@Override
	protected byte beamEffect() {
		return SatelliteBeamEntity.EFFECT_STUN;
	}

	public static ButterBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new ButterBulletEntity(HorrrsPvzModEntities.BUTTER_BULLET.get(), world), entity);
	}
}
