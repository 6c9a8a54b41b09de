/*
 * A corn-kernel projectile that keeps gravity and differs from the base PvzBullet only in its
 * satellite-beam colour. shoot builds the registered CORN_BULLET type and passes it to fire with
 * the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CornBulletEntity extends PvzBullet {
	public CornBulletEntity(EntityType<? extends CornBulletEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected int beamColor() {
		return 0xFFFFE066;
	}

	public static CornBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CornBulletEntity(HorrrsPvzModEntities.CORN_BULLET.get(), world), entity);
	}
}
