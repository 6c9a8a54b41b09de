/*
 * A seed bullet with gravity off and a custom beamColor. Everything else comes from PvzBullet, and
 * shoot wraps a new SEED_BULLET in fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SeedBulletEntity extends PvzBullet {
	public SeedBulletEntity(EntityType<? extends SeedBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the seed flies straight even though its plant launches it through lob.
		setNoGravity(true);
	}

	@Override
	protected int beamColor() {
		return 0xFFC8A050;
	}

	public static SeedBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new SeedBulletEntity(HorrrsPvzModEntities.SEED_BULLET.get(), world), entity);
	}
}
