/*
 * A cattail projectile with gravity turned off. Its workProcedure hook hands the current level and
 * the bullet to CattailBulletWorkProcedure. shoot builds the registered CATTAIL_BULLET type and
 * passes it to fire with the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.CattailBulletWorkProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CattailBulletEntity extends PvzBullet {
	public CattailBulletEntity(EntityType<? extends CattailBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
	}

	@Override
	protected void workProcedure() {
		CattailBulletWorkProcedure.execute(level(), this);
	}

	public static CattailBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CattailBulletEntity(HorrrsPvzModEntities.CATTAIL_BULLET.get(), world), entity);
	}
}
