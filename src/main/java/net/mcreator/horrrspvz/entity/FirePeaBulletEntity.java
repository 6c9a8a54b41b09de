/*
 * A fire pea projectile with gravity turned off, so it flies straight. It is set burning for 100
 * seconds (2000 ticks) as soon as it is constructed. shoot builds the registered FIRE_PEA_BULLET
 * type and passes it to fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FirePeaBulletEntity extends PvzBullet {
	public FirePeaBulletEntity(EntityType<? extends FirePeaBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
		igniteForSeconds(100);
	}

	public static FirePeaBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new FirePeaBulletEntity(HorrrsPvzModEntities.FIRE_PEA_BULLET.get(), world), entity);
	}
}
