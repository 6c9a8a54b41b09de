/*
 * A cabbage projectile that keeps gravity and differs from the base PvzBullet only in its
 * satellite-beam colour. shoot builds the registered CABBAGE_PULT_BULLET type and passes it to
 * fire with the shooter.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CabbagePultBulletEntity extends PvzBullet {
	public CabbagePultBulletEntity(EntityType<? extends CabbagePultBulletEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected int beamColor() {
		return 0xFF7CC94A;
	}

	public static CabbagePultBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CabbagePultBulletEntity(HorrrsPvzModEntities.CABBAGE_PULT_BULLET.get(), world), entity);
	}
}
