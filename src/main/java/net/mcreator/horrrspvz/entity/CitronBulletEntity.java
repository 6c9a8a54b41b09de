/*
 * A citron projectile with gravity turned off. Its workProcedure hook hands the current level and
 * the bullet to CitronBulletWorkProcedure. shoot builds the registered CITRON_BULLET type and
 * passes it to fire with the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.CitronBulletWorkProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CitronBulletEntity extends PvzBullet {
	public CitronBulletEntity(EntityType<? extends CitronBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
	}

	@Override
	protected void workProcedure() {
		// Any behaviour beyond the base bullet's lives in CitronBulletWorkProcedure.
		CitronBulletWorkProcedure.execute(level(), this);
	}

	public static CitronBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CitronBulletEntity(HorrrsPvzModEntities.CITRON_BULLET.get(), world), entity);
	}
}
