/*
 * Gravity-free projectile. Its static shoot builds one from the registered STARFRUIT_BULLET type
 * and passes it, with the shooter, to PvzBullet.fire, returning fire's result.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class StarfruitBulletEntity extends PvzBullet {
	public StarfruitBulletEntity(EntityType<? extends StarfruitBulletEntity> type, Level world) {
		super(type, world);
		// Set in the constructor, so every instance flies straight no matter how it was created.
		setNoGravity(true);
	}

	public static StarfruitBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new StarfruitBulletEntity(HorrrsPvzModEntities.STARFRUIT_BULLET.get(), world), entity);
	}
}
