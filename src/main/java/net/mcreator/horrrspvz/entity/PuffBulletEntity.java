/*
 * A straight-flying puff bullet whose per-tick behaviour is handed to PuffBulletWorkProcedure
 * through the workProcedure override. shoot wraps a new PUFF_BULLET in fire.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.PuffBulletWorkProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class PuffBulletEntity extends PvzBullet {
	public PuffBulletEntity(EntityType<? extends PuffBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the puff flies straight.
		setNoGravity(true);
	}

	@Override
	protected void workProcedure() {
		// PuffBulletWorkProcedure is given the bullet and its level.
		PuffBulletWorkProcedure.execute(level(), this);
	}

	public static PuffBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new PuffBulletEntity(HorrrsPvzModEntities.PUFF_BULLET.get(), world), entity);
	}
}
