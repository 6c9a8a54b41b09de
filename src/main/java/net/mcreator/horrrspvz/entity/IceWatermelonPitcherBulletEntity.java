/*
 * A lobbed melon bullet that applies IcePeaBulletHitProcedure to what it hits. On impact it spawns
 * shards sized by the melon constants and then runs IceWatermelonPitcherBulletHitProcedure at the
 * impact point. Its beam effect switches between freeze and deep freeze depending on whether the
 * bullet is marked as deep-freeze.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.IcePeaBulletHitProcedure;
import net.mcreator.horrrspvz.procedures.IceWatermelonPitcherBulletHitProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class IceWatermelonPitcherBulletEntity extends PvzBullet {
	public IceWatermelonPitcherBulletEntity(EntityType<? extends IceWatermelonPitcherBulletEntity> type, Level world) {
		// Unlike the pea bullets, this one does not call setNoGravity(true), so it falls along an
		// arc.
		super(type, world);
	}

	// Freezes what it hits, as the ice peas do (its beam's effect is FREEZE too).
	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Normal hit handling runs first, then the same freeze procedure used by the ice and
		// icicle peas.
		IcePeaBulletHitProcedure.execute(result.getEntity());
	}

	@Override
	protected int impactShardCount() {
		// Both shard overrides return the MELON_ constants inherited from PvzBullet, so shards are
		// sized like a melon's rather than by the base values.
		return MELON_SHARD_COUNT;
	}

	@Override
	protected double impactShardSpread() {
		return MELON_SHARD_SPREAD;
	}

	@Override
	protected void spawnImpactShards(double x, double y, double z) {
		// The base shards are spawned first, then the area procedure runs at the same x, y and z.
		super.spawnImpactShards(x, y, z);
		IceWatermelonPitcherBulletHitProcedure.execute(level(), x, y, z);
	}

	@Override
	protected int beamColor() {
		return 0xFF6FD8FF;
	}

	@Override
	protected byte beamEffect() {
		// A bullet that isDeepFreezeBullet() reports as marked gets EFFECT_DEEP_FREEZE; every
		// other shot gets EFFECT_FREEZE.
		return isDeepFreezeBullet() ? SatelliteBeamEntity.EFFECT_DEEP_FREEZE : SatelliteBeamEntity.EFFECT_FREEZE;
	}

	public static IceWatermelonPitcherBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new IceWatermelonPitcherBulletEntity(HorrrsPvzModEntities.ICE_WATERMELON_PITCHER_BULLET.get(), world), entity);
	}
}
