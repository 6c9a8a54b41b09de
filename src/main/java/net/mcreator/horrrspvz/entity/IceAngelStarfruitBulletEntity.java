/*
 * A straight-flying bullet that first does PvzBullet's normal hit handling and then runs
 * IceAngelStarfruitBulletAttackProcedure on the entity it struck. shoot builds one of the
 * registered type and hands it to PvzBullet.fire with the shooting entity.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.IceAngelStarfruitBulletAttackProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class IceAngelStarfruitBulletEntity extends PvzBullet {
	public IceAngelStarfruitBulletEntity(EntityType<? extends IceAngelStarfruitBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the bullet keeps the line it was fired on instead of dropping.
		setNoGravity(true);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// Base hit handling runs before the extra procedure, so the procedure sees the target
		// after the normal hit.
		super.onHitEntity(result);
		IceAngelStarfruitBulletAttackProcedure.execute(result.getEntity());
	}

	public static IceAngelStarfruitBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new IceAngelStarfruitBulletEntity(HorrrsPvzModEntities.ICE_ANGEL_STARFRUIT_BULLET.get(), world), entity);
	}
}
