/*
 * A straight-flying star projectile. Gravity is switched off in the constructor, and shoot builds
 * one of the registered ANGEL_STARFRUIT_BULLET type and hands it to PvzBullet.fire together with
 * the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AngelStarfruitBulletEntity extends PvzBullet {
	public AngelStarfruitBulletEntity(EntityType<? extends AngelStarfruitBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
	}

	public static AngelStarfruitBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new AngelStarfruitBulletEntity(HorrrsPvzModEntities.ANGEL_STARFRUIT_BULLET.get(), world), entity);
	}
}
