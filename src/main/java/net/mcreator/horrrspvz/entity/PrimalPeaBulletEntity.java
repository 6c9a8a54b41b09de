/*
 * A straight-flying pea that, after PvzBullet's hit, runs PrimalPeaBulletAttackProcedure with both
 * the struck entity and the bullet itself.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PrimalPeaBulletAttackProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class PrimalPeaBulletEntity extends PvzBullet {
	public PrimalPeaBulletEntity(EntityType<? extends PrimalPeaBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the primal pea keeps a straight line.
		setNoGravity(true);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// This is the only hit procedure in these bullets that is also given the bullet (this), so
		// it can read the bullet's own state.
		PrimalPeaBulletAttackProcedure.execute(result.getEntity(), this);
	}

	public static PrimalPeaBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new PrimalPeaBulletEntity(HorrrsPvzModEntities.PRIMAL_PEA_BULLET.get(), world), entity);
	}
}
