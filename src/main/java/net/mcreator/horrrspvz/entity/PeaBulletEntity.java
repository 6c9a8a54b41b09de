/*
 * The plain pea bullet, with no hit or impact overrides, so every effect it has comes from
 * PvzBullet. shoot wraps a new PEA_BULLET in fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PeaBulletEntity extends PvzBullet {
	public PeaBulletEntity(EntityType<? extends PeaBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the pea flies in a straight line.
		setNoGravity(true);
	}

	public static PeaBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new PeaBulletEntity(HorrrsPvzModEntities.PEA_BULLET.get(), world), entity);
	}
}
