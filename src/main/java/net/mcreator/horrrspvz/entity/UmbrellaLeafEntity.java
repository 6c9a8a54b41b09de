/*
 * Plant entity that, on the server each tick, discards every projectile near it whose owner
 * PlantTargeting.isPlantSide does not accept. It uses the umbrellaleaf texture and live animation.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class UmbrellaLeafEntity extends AbstractPvzPlant {

	public UmbrellaLeafEntity(EntityType<UmbrellaLeafEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "umbrellaleaf";
	}

	@Override
	protected String liveAnimation() {
		return "animation.umbrellaleaf.live";
	}

	@Override
	protected void tickProcedure() {
		// The search box is a point at the plant, inflated by protectRadius on each side. That
		// makes a cube with sides twice the radius, whose corners reach past the radius.
		if (level().isClientSide())
			return;
		// Projectiles not shot by the plants' side are stopped within the protect radius.
		for (Projectile projectile : level().getEntitiesOfClass(Projectile.class, new AABB(position(), position()).inflate(protectRadius()), p -> !PlantTargeting.isPlantSide(p.getOwner())))
			projectile.discard();
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
