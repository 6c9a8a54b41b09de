/*
 * Projectile whose static shoot builds one from WATERMELON_PITCHER_BULLET and passes it to
 * PvzBullet.fire. It overrides PvzBullet's hooks for impact shard count, shard spread and beam
 * colour.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class WatermelonPitcherBulletEntity extends PvzBullet {
	public WatermelonPitcherBulletEntity(EntityType<? extends WatermelonPitcherBulletEntity> type, Level world) {
		// Gravity stays on here, unlike the starfruit and witch hazel bullets, which turn it off.
		super(type, world);
	}

	@Override
	protected int impactShardCount() {
		return MELON_SHARD_COUNT;
	}

	@Override
	protected double impactShardSpread() {
		return MELON_SHARD_SPREAD;
	}

	@Override
	protected int beamColor() {
		return 0xFF4CAF50;
	}

	public static WatermelonPitcherBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new WatermelonPitcherBulletEntity(HorrrsPvzModEntities.WATERMELON_PITCHER_BULLET.get(), world), entity);
	}
}
