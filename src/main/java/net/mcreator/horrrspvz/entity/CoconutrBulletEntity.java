/*
 * A bullet that adds a hellfire cross to its impact shards when it is a hellfire bullet; shoot
 * builds one of the COCONUTR_BULLET type in the given world and passes it with the shooter to
 * fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.HellfireCrossProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class CoconutrBulletEntity extends PvzBullet {
	public CoconutrBulletEntity(EntityType<? extends CoconutrBulletEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void spawnImpactShards(double x, double y, double z) {
		super.spawnImpactShards(x, y, z);
		// The base shards come first; the cross gets the impact point, the owner, the velocity at
		// impact and the base damage scaled by HELLFIRE_SPLASH_RATIO.
		if (isHellfireBullet())
			HellfireCrossProcedure.execute(level(), x, y, z, getOwner(), getDeltaMovement(), (float) getBaseDamage() * HELLFIRE_SPLASH_RATIO);
	}

	public static CoconutrBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new CoconutrBulletEntity(HorrrsPvzModEntities.COCONUTR_BULLET.get(), world), entity);
	}
}
