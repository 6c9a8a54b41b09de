package net.mcreator.horrrspvz.utils;

import javax.annotation.Nullable;

import net.mcreator.horrrspvz.entity.ai.GarlicFleeGoal;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.Vec3;

/**
 * Which mobs a <b>garlic</b> drives away, and where they flee to.
 *
 * <p>An enemy is any living entity whose type is in {@link #PLANT_ENEMY}, or any
 * {@link Monster}. A repelled mob drops its target and flees to a point
 * {@link #DISTANCE} blocks away from the garlic for {@link #DURATION} ticks; the
 * point and the end time are kept in the mob's persistent data.
 */
public final class GarlicRepel {

	/**
	 * Entity types counted as enemies in addition to every {@link Monster}.
	 */
	public static final TagKey<EntityType<?>> PLANT_ENEMY =
			TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "plant_enemy"));

	/** Blocks fled from the garlic. */
	public static final double DISTANCE = 5.0;

	/** How long the repulsion lasts, in ticks. */
	public static final int DURATION = 100;

	/** Navigation speed modifier while fleeing. */
	public static final double SPEED = 1.0;

	private static final String KEY_UNTIL = "GarlicRepelUntil";
	private static final String KEY_X = "GarlicRepelX";
	private static final String KEY_Y = "GarlicRepelY";
	private static final String KEY_Z = "GarlicRepelZ";

	private GarlicRepel() {
	}

	/**
	 * Whether an entity is a living {@link #PLANT_ENEMY} or a {@link Monster}.
	 */
	public static boolean isEnemy(Entity entity) {
		return entity instanceof LivingEntity && (entity.getType().is(PLANT_ENEMY) || entity instanceof Monster);
	}

	/**
	 * Repels {@code mob} from {@code garlic}.
	 *
	 * <p>The destination is fixed here, when the repulsion starts, and does not
	 * follow the garlic afterwards.
	 */
	public static void start(Mob mob, LivingEntity garlic) {
		Vec3 away = horizontal(mob.position().subtract(garlic.position()));
		if (away.lengthSqr() < 1.0e-6)
			away = horizontal(mob.getLookAngle().scale(-1.0));
		if (away.lengthSqr() < 1.0e-6)
			away = new Vec3(0.0, 0.0, 1.0);
		away = away.normalize();

		Vec3 target = mob.position().add(away.scale(DISTANCE));

		CompoundTag data = mob.getPersistentData();
		data.putLong(KEY_UNTIL, mob.level().getGameTime() + DURATION);
		data.putDouble(KEY_X, target.x);
		data.putDouble(KEY_Y, target.y);
		data.putDouble(KEY_Z, target.z);

		mob.setTarget(null);

		GarlicFleeGoal.attach(mob);
		mob.getNavigation().moveTo(target.x, target.y, target.z, SPEED);
	}

	/** Whether the repulsion is still in force. Also reaps an expired one. */
	public static boolean isActive(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		long until = data.getLong(KEY_UNTIL);
		if (until <= 0L)
			return false;
		if (mob.level().getGameTime() >= until) {
			clear(mob);
			return false;
		}
		return true;
	}

	/** The fixed destination, or {@code null} once the repulsion has lapsed. */
	@Nullable
	public static Vec3 target(Mob mob) {
		if (!isActive(mob))
			return null;
		CompoundTag data = mob.getPersistentData();
		return new Vec3(data.getDouble(KEY_X), data.getDouble(KEY_Y), data.getDouble(KEY_Z));
	}

	/** Removes the repulsion data from the mob. */
	public static void clear(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.remove(KEY_UNTIL);
		data.remove(KEY_X);
		data.remove(KEY_Y);
		data.remove(KEY_Z);
	}

	private static Vec3 horizontal(Vec3 v) {
		return new Vec3(v.x, 0.0, v.z);
	}
}
