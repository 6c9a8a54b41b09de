package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;

import net.mcreator.horrrspvz.entity.SunBulletEntity;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Sun Shot: when a target is in range, the plant turns towards it and rolls its
 * Sun Shot chance once; on success a single {@link SunBulletEntity} is fired at
 * the target with the plant's attack damage.
 *
 * Aiming: a current {@code Mob} target wins if it's an enemy within 16 blocks,
 * otherwise the nearest enemy in line of sight inside 16 blocks is used. No
 * target in range = no shot.
 */
public final class SunShotProcedure {

	/** Targeting radius in blocks. */
	public static final double RANGE = 16.0D;

	/** Minimum squared horizontal length of the aim vector to be considered valid. */
	private static final double MIN_DIRECTION_SQR = 0.01D;

	private static final TagKey<EntityType<?>> PLANT_ENEMY = TagKey
			.create(Registries.ENTITY_TYPE, ResourceLocation.parse("horrrs_pvz:plant_enemy"));

	private SunShotProcedure() {
	}

	/** Rolls the Sun Shot chance and fires a {@link SunBulletEntity}; returns whether a shot was fired. */
	public static boolean fireIfRolled(LevelAccessor world, Entity attacker) {
		if (!(world instanceof ServerLevel level)) {
			return false;
		}
		if (!(attacker instanceof LivingEntity plant)) {
			return false;
		}
		LivingEntity target = findTarget(plant);
		if (target == null) {
			return false;
		}
		// Facing happens before the roll, so the plant turns towards the target even when no shot
		// follows.
		faceTarget(plant, target);

		int perkLevel = PlantPerks.sunShotLevel(PlantPerks.of(attacker));
		double chance = PlantPerk.SUN_SHOT.sunShotChance(perkLevel);
		// Same roll rule as Sun Gorge: chance 0.3 fires on rolls below 0.3.
		if (chance <= 0 || plant.getRandom().nextDouble() >= chance) {
			return false;
		}

		double dx = target.getX() - plant.getX();
		double dz = target.getZ() - plant.getZ();
		// When the target is almost straight above or below, the aim falls back to +X instead of a
		// zero vector. For example, dx = dz = 0.05 gives 0.005, which is below 0.01.
		if (dx * dx + dz * dz < MIN_DIRECTION_SQR) {
			dx = 1.0D;
			dz = 0.0D;
		}
		// A vertical component of 0 fires the bullet flat, whatever the target's height.
		SunBulletEntity.shoot(level, plant, dx, 0.0D, dz, attackDamage(plant));
		return true;
	}

	/**
	 * Prefers the plant's current {@code Mob} target if it's a live enemy within
	 * {@link #RANGE}; otherwise scans the surrounding area for the nearest
	 * line-of-sight enemy in range.
	 */
	private static LivingEntity findTarget(LivingEntity plant) {
		LivingEntity own = plant instanceof Mob mob ? mob.getTarget() : null;
		// Squared distances are compared, so the limit is 256. The plant's own target needs no
		// line of sight, but scanned enemies do.
		if (isEnemy(own) && plant.distanceToSqr(own) <= RANGE * RANGE) {
			return own;
		}
		// The inflated box is a cube. The filter trims it to the 16-block sphere, and the nearest
		// survivor wins.
		AABB box = plant.getBoundingBox().inflate(RANGE);
		return plant.level()
				.getEntitiesOfClass(LivingEntity.class, box,
						e -> isEnemy(e) && plant.distanceToSqr(e) <= RANGE * RANGE && plant.hasLineOfSight(e))
				.stream().min(Comparator.comparingDouble(plant::distanceToSqr)).orElse(null);
	}

	/**
	 * A live entity without the {@code plant} flag that is either tagged
	 * {@code horrrs_pvz:plant_enemy} or a {@link Monster}.
	 */
	private static boolean isEnemy(LivingEntity entity) {
		// A null entity is rejected here, so findTarget can pass a missing Mob target straight in.
		// The plant flag excludes plants even when they are a Monster.
		return entity != null && entity.isAlive()
				&& !entity.getPersistentData().getBoolean("plant")
				&& (entity.getType().is(PLANT_ENEMY) || entity instanceof Monster);
	}

	/** Turns the plant to look at the target. */
	private static void faceTarget(LivingEntity plant, LivingEntity target) {
		// Aims 0.6 above the target's feet, not at its eyes.
		plant.lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(target.getX(), target.getY() + 0.6, target.getZ()));
	}

	/** The plant's attack damage, or 0 if it has no such attribute. */
	private static float attackDamage(LivingEntity plant) {
		AttributeInstance instance = plant.getAttribute(Attributes.ATTACK_DAMAGE);
		// With no attribute, the bullet deals 0 damage.
		return instance == null ? 0.0F : (float) instance.getValue();
	}
}
