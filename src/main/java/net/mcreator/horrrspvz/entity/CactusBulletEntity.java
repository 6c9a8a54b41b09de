/*
 * A cactus projectile with gravity turned off, so it flies straight. shoot builds the registered
 * CACTUS_BULLET type and hands it to PvzBullet.fire with the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CactusBulletEntity extends PvzBullet {
	public CactusBulletEntity(EntityType<? extends CactusBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
	}

	public static CactusBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CactusBulletEntity(HorrrsPvzModEntities.CACTUS_BULLET.get(), world), entity);
	}
}
