/*
 * A straight-flying icicle fired by the ice gatling shooter. After PvzBullet's normal hit it
 * applies the same IcePeaBulletHitProcedure as the ice pea, so the two differ only in their
 * registered type.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.IcePeaBulletHitProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class IcicleBulletEntity extends PvzBullet {
	public IcicleBulletEntity(EntityType<? extends IcicleBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the icicle flies straight.
		setNoGravity(true);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// Base hit first, then the shared ice hit procedure on the struck entity.
		super.onHitEntity(result);
		IcePeaBulletHitProcedure.execute(result.getEntity());
	}

	public static IcicleBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new IcicleBulletEntity(HorrrsPvzModEntities.ICICLE_BULLET.get(), world), entity);
	}
}
