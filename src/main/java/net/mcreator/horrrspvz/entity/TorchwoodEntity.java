/*
 * Plant entity that, on the server each tick, replaces plain and primal pea bullets near it with
 * their fire versions. Owner, damage, turbo and pierce state, position, rotation and velocity all
 * move across to the replacement.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class TorchwoodEntity extends AbstractPvzPlant {
	// Widens the stump so a pea (1.2 blocks a tick) cannot skip past it.
	private static final double REACH = 0.6;

	@Override
	protected String defaultTexture() {
		return "torchwood";
	}

	@Override
	protected String liveAnimation() {
		return "animation.torchwood.live";
	}

	// Peas passing through come out as fire peas, continuing the same shot.
	@Override
	protected void tickProcedure() {
		// Client-side copies are skipped, so only the server creates and discards bullets.
		if (level().isClientSide())
			return;
		// inflate adds REACH on every side, so each axis of the box grows by 1.2, one pea step.
		for (PvzBullet pea : level().getEntitiesOfClass(PvzBullet.class, getBoundingBox().inflate(REACH))) {
			// Any other bullet type, fire peas included, maps to null and is skipped, so no pea is
			// converted twice.
			EntityType<? extends PvzBullet> fire = pea.getType() == HorrrsPvzModEntities.PEA_BULLET.get() ? HorrrsPvzModEntities.FIRE_PEA_BULLET.get()
					: pea.getType() == HorrrsPvzModEntities.PRIMAL_PEA_BULLET.get() ? HorrrsPvzModEntities.FIRE_PRIMAL_PEA_BULLET.get() : null;
			if (fire == null)
				continue;
			PvzBullet next = fire.create(level());
			next.setOwner(pea.getOwner());
			next.setBaseDamage(pea.getBaseDamage());
			next.setSilent(true);
			pea.copyTurboStateTo(next);
			next.applyPierceSnapshot(pea.snapshotPierce());
			next.setPos(pea.getX(), pea.getY(), pea.getZ());
			next.setYRot(pea.getYRot());
			next.setXRot(pea.getXRot());
			next.setDeltaMovement(pea.getDeltaMovement());
			level().addFreshEntity(next);
			// The pea is discarded only after its replacement is added, leaving one bullet per
			// shot.
			pea.discard();
		}
	}

	public TorchwoodEntity(EntityType<TorchwoodEntity> type, Level world) {
		super(type, world);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(20, 0, 0);
	}
}
