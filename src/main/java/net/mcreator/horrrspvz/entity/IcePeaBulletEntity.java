/*
 * A straight-flying pea that runs PvzBullet's hit handling and then IcePeaBulletHitProcedure on
 * whatever it struck. The icicle and ice-melon bullets run the same hit procedure.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.mcreator.horrrspvz.procedures.IcePeaBulletHitProcedure;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class IcePeaBulletEntity extends PvzBullet {
	public IcePeaBulletEntity(EntityType<? extends IcePeaBulletEntity> type, Level world) {
		super(type, world);
		// With gravity off, the pea keeps a straight line from where fire aims it.
		setNoGravity(true);
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		// The base hit goes first and the ice procedure second, both on the same struck entity.
		super.onHitEntity(result);
		IcePeaBulletHitProcedure.execute(result.getEntity());
	}

	public static IcePeaBulletEntity shoot(Level world, LivingEntity entity, RandomSource source) {
		return fire(new IcePeaBulletEntity(HorrrsPvzModEntities.ICE_PEA_BULLET.get(), world), entity);
	}
}
