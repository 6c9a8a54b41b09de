/*
 * A burning, straight-flying primal pea. It is ignited for 100 seconds at construction with
 * gravity off. After the normal PvzBullet hit handling, it runs PrimalPeaBulletAttackProcedure
 * with the struck entity and itself. shoot builds the registered FIRE_PRIMAL_PEA_BULLET type and
 * hands it to fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PrimalPeaBulletAttackProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class FirePrimalPeaBulletEntity extends PvzBullet {
	public FirePrimalPeaBulletEntity(EntityType<? extends FirePrimalPeaBulletEntity> type, Level world) {
		super(type, world);
		setNoGravity(true);
		igniteForSeconds(100);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// super runs first, so the base hit handling happens before the primal procedure.
		super.onHitEntity(result);
		PrimalPeaBulletAttackProcedure.execute(result.getEntity(), this);
	}

	public static FirePrimalPeaBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new FirePrimalPeaBulletEntity(HorrrsPvzModEntities.FIRE_PRIMAL_PEA_BULLET.get(), world), entity);
	}
}
