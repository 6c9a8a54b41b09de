/*
 * A support plant that counts its own ticks in the "attacktime" persistent value. Each time the
 * count reaches HEAL_INTERVAL, it heals every living entity that PlantTargeting.isPlantSide
 * accepts inside a box around it, then starts counting again.
 */
package net.mcreator.horrrspvz.entity;

import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class HeavenlyPeachEntity extends AbstractPvzPlant {
	/**
	 * Number of tickProcedure calls between heals. The counter reads 1, 2, …, 20, heals on the
	 * twentieth call and drops back to 0.
	 */
	private static final int HEAL_INTERVAL = 20;
	private static final float HEAL = 2;

	public HeavenlyPeachEntity(EntityType<HeavenlyPeachEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected String defaultTexture() {
		return "heavenlypeach";
	}

	@Override
	protected String liveAnimation() {
		return "animation.heavenlypeach.live";
	}

	@Override
	protected void tickProcedure() {
		// Both the counter and the healing run only on the server, so the client never changes
		// attacktime.
		if (level().isClientSide())
			return;
		getPersistentData().putDouble("attacktime", getPersistentData().getDouble("attacktime") + 1);
		if (getPersistentData().getDouble("attacktime") < HEAL_INTERVAL)
			return;
		getPersistentData().putDouble("attacktime", 0);
		// The box starts as a point at the plant's position and inflate grows it by healRadius()
		// on every axis, so the area is a cube, not a sphere. The peach is itself inside the box
		// and is healed too if isPlantSide accepts it.
		for (LivingEntity plant : level().getEntitiesOfClass(LivingEntity.class, new AABB(position(), position()).inflate(healRadius()), PlantTargeting::isPlantSide))
			plant.heal(HEAL);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return pvzAttributes(30, 0, 0);
	}
}
