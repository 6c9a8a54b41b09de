/*
 * A burning lobbed bullet that keeps gravity, is set alight when it is built, and reports a
 * red-orange beam with EFFECT_BURN. It has no hit override, so the hit itself is PvzBullet's.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PepperPultBulletEntity extends PvzBullet {
	public PepperPultBulletEntity(EntityType<? extends PepperPultBulletEntity> type, Level world) {
		super(type, world);
		// igniteForSeconds puts the bullet itself on fire from construction; it runs for every
		// instance, including one made by fire.
		igniteForSeconds(100);
	}

	@Override
	protected int beamColor() {
		return 0xFFFF3B1E;
	}

	@Override
	protected byte beamEffect() {
		// This effect is fixed, unlike the ice melon, which picks freeze or deep freeze per
		// bullet.
		return SatelliteBeamEntity.EFFECT_BURN;
	}

	public static PepperPultBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new PepperPultBulletEntity(HorrrsPvzModEntities.PEPPER_PULT_BULLET.get(), world), entity);
	}
}
