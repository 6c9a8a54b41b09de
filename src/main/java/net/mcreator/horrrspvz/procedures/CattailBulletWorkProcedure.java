package net.mcreator.horrrspvz.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.horrrspvz.HorrrsPvzMod;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Controls the behavior of Cattail bullets during flight.
 * Implements homing functionality and automatic despawn.
 */
public class CattailBulletWorkProcedure {
	/**
	 * The counter reaching 2 means steering happens on every second call.
	 */
	private static final double FOLLOW_INTERVAL = 2.0;
	private static final double SEARCH_RADIUS = 16.0;
	private static final double INITIAL_SPEED = 1.0;
	private static final double TURN_SPEED = 0.2;
	private static final double MAX_TURN_SPEED = 0.8;
	private static final double ACCELERATION_RATE = 0.05;

	/**
	 * Main execution method for bullet behavior.
	 * Handles:
	 * - Periodic target searching
	 * - Movement updates
	 * - Automatic despawn timer
	 * - Gravity disable
	 *
	 * @param world                  The level accessor for world manipulation
	 * @param immediatesourceentity The bullet entity being controlled
	 */
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		// Guards all the persistent-data and movement calls below.
		if (immediatesourceentity == null) return;

		// Periodic target search logic
		double followCount = immediatesourceentity.getPersistentData().getDouble("cattailFllow") + 1;
		immediatesourceentity.getPersistentData().putDouble("cattailFllow", followCount);
		if (followCount >= FOLLOW_INTERVAL) {
			immediatesourceentity.getPersistentData().putDouble("cattailFllow", 0);
			if (!seekAndMoveTowardsTarget(world, immediatesourceentity)) {
				// With no target, speed is reset to INITIAL_SPEED along the current heading.
				maintainVelocity(immediatesourceentity);
			}
		}

		// Disable gravity for consistent flight
		immediatesourceentity.setNoGravity(true);

		// Schedule despawn after 8 seconds (160 ticks)
		HorrrsPvzMod.queueServerWork(160, () -> {
			// Only the server discards the entity.
			if (!immediatesourceentity.level().isClientSide())
				immediatesourceentity.discard();
		});
	}

	/**
	 * Searches for nearby enemies and moves towards the closest one.
	 *
	 * @param world                  The level accessor
	 * @param immediatesourceentity The bullet entity
	 * @return true if a target was found, false otherwise
	 */
	private static boolean seekAndMoveTowardsTarget(LevelAccessor world, Entity immediatesourceentity) {
		// Inflating a zero-size box by 16 gives a 32-block cube, not a sphere. The nearest match
		// is chosen by squared distance.
		Vec3 currentPosition = immediatesourceentity.position();

		// Find all living entities within search radius
		List<Entity> enemies = world.getEntitiesOfClass(Entity.class,
				new AABB(currentPosition, currentPosition).inflate(SEARCH_RADIUS),
				e -> e instanceof LivingEntity && e.isAlive() &&
						(e.getType().is(TagKey.create(Registries.ENTITY_TYPE,
								ResourceLocation.parse("horrrs_pvz:plant_enemy"))) ||
								e instanceof Monster));

		// Sort by distance and get closest target
		return enemies.stream()
				.sorted(Comparator.comparingDouble(e -> e.distanceToSqr(currentPosition)))
				.findFirst()
				.map(target -> {
					updateMovementTowardsTarget(immediatesourceentity, target);
					return true;
				})
				.orElse(false);
	}

	/**
	 * Updates bullet velocity to move towards the target.
	 * Implements gradual turning.
	 *
	 * @param immediatesourceentity The bullet entity
	 * @param target           The target to move towards
	 */
	private static void updateMovementTowardsTarget(Entity immediatesourceentity, Entity target) {
		// Calculate direction to target
		Vec3 direction = new Vec3(
				target.getX() - immediatesourceentity.getX(),
				target.getY() + target.getBbHeight() * 0.5 - immediatesourceentity.getY(),
				target.getZ() - immediatesourceentity.getZ()
		);

		double distance = direction.length();
		// Skips steering when the bullet sits exactly at the aim point, which avoids dividing by
		// zero.
		if (distance > 0) {
			// Normalize and scale for consistent speed
			Vec3 normalizedDirection = direction.scale(1.0 / distance);
			Vec3 currentVelocity = immediatesourceentity.getDeltaMovement();
			Vec3 targetVelocity = normalizedDirection.scale(INITIAL_SPEED);

			// Smoothly interpolate between current and target velocity
			Vec3 newVelocity = currentVelocity.lerp(targetVelocity, TURN_SPEED);
			// Caps speed at 0.8. Example: velocity (1, 0, 0) toward (0, 0, 1) lerps to (0.8, 0,
			// 0.2), length about 0.82, which is scaled to 0.8. From rest, the first step is only
			// 0.2.
			newVelocity = newVelocity.normalize().scale(Math.min(newVelocity.length(), MAX_TURN_SPEED));

			immediatesourceentity.setDeltaMovement(newVelocity);

			// Head straight at the target once touching it
			if (hitTarget(immediatesourceentity, target)) {
				// On overlap, the turn limit and cap are overridden so the bullet moves at full
				// speed straight at the target.
				immediatesourceentity.setDeltaMovement(normalizedDirection.scale(INITIAL_SPEED));
			}
		}
	}

	private static void maintainVelocity(Entity immediatesourceentity) {
		// When no target is found, maintain current direction at constant speed
		Vec3 currentDirection = immediatesourceentity.getDeltaMovement().normalize();
		immediatesourceentity.setDeltaMovement(currentDirection.scale(INITIAL_SPEED));
	}

	private static boolean hitTarget(Entity immediatesourceentity, Entity target) {
		return immediatesourceentity.getBoundingBox().intersects(target.getBoundingBox());
	}
}
