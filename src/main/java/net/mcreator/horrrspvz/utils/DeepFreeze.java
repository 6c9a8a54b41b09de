package net.mcreator.horrrspvz.utils;

import java.util.List;

import net.mcreator.horrrspvz.init.HorrrsPvzModMobEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * <b>Deep freeze</b>: a snare that holds a mob where it stands with the deep
 * freeze effect and Slowness VIII.
 *
 * <p>There are two sources:
 * <ul>
 *   <li>{@code rolled} (the perk's on-hit roll) = {@code max(0, 3 - times) × 20} ticks,</li>
 *   <li>{@code lettuce} = {@code max(0, 10 - times) × 20} ticks,</li>
 * </ul>
 * where {@code times} is a per-entity <b>freeze-times</b> counter of how many
 * times the entity has been frozen, saturating at {@link #MAX_TIMES}.
 *
 * <p>The ice around a frozen mob is sized from its bounding width
 * ({@link #iceSide}), standing {@link #ICE_HEIGHT} tall.
 */
public final class DeepFreeze {

	/** Rolled base, in whole seconds, before stacking is applied. */
	public static final int ROLLED_BASE_SECONDS = 3;
	/** Lettuce base, in whole seconds, before stacking is applied. */
	public static final int LETTUCE_BASE_SECONDS = 10;
	/** Ticks per second — stacking is specified in seconds and applied in ticks. */
	public static final int TICKS_PER_SECOND = 20;
	/** Value at which the freeze-times counter stops counting. */
	public static final int MAX_TIMES = 10;
	/** Smallest side of the ice, in blocks. */
	public static final float ICE_MIN_SIDE = 0.6F;
	/** Margin the ice adds around the bounding width. */
	public static final float ICE_SIDE_MARGIN = 0.2F;
	/** Height of the ice, in blocks. */
	public static final float ICE_HEIGHT = 0.6F;

	/**
	 * Entity-persistent-data key for the freeze-times counter. Lives on the entity
	 * rather than in an effect instance so it survives the snare ending.
	 */
	private static final String KEPT_TIMES = "PvzDeepFreezeTimes";

	private DeepFreeze() {
	}

	private static ResourceLocation effectId() {
		return HorrrsPvzModMobEffects.DEEP_FREEZE.getKey().location();
	}

	/** Whether the mob currently carries the deep freeze effect. */
	public static boolean isFrozen(LivingEntity entity) {
		for (MobEffectInstance instance : entity.getActiveEffects()) {
			if (instance.getEffect().is(effectId()))
				return true;
		}
		return false;
	}

	/**
	 * Removes the deep freeze effect — and <em>only</em> that effect — leaving
	 * any Slowness in place.
	 *
	 * @return {@code true} when something was actually removed
	 */
	public static boolean clearFrozen(LivingEntity entity) {
		boolean removed = false;
		// Snapshot first: removing from the live map mid-iteration would throw.
		for (var holder : List.copyOf(entity.getActiveEffectsMap().keySet())) {
			if (holder.is(effectId()))
				removed |= entity.removeEffect(holder);
		}
		return removed;
	}

	/** How many times the entity has been frozen so far. */
	public static int timesFrozen(Entity target) {
		// A missing key reads as 0, so an entity never frozen starts at 0.
		return target.getPersistentData().getInt(KEPT_TIMES);
	}

	/** Side of the ice: the bounding width plus a margin, never below {@link #ICE_MIN_SIDE}. */
	public static float iceSide(LivingEntity entity) {
		// Example: width 0.6 gives a side of 0.8, while width 0.3 gives 0.5, which is raised to
		// 0.6.
		return Math.max(ICE_MIN_SIDE, entity.getBbWidth() + ICE_SIDE_MARGIN);
	}

	/** Ticks the next rolled freeze would last on this entity. */
	public static int rolledTicks(Entity target) {
		return remainingTicks(target, ROLLED_BASE_SECONDS);
	}

	/** Ticks the next lettuce freeze would last on this entity. */
	public static int lettuceTicks(Entity target) {
		return remainingTicks(target, LETTUCE_BASE_SECONDS);
	}

	/** How many ticks of freeze are left for this mob under {@code baseSeconds}. */
	private static int remainingTicks(Entity target, int baseSeconds) {
		int times = timesFrozen(target);
		// Example: with times at 2, the rolled source gives 20 ticks and lettuce gives 160. Rolled
		// gives nothing from 3 times on, and lettuce from 10 on, which is MAX_TIMES.
		return Math.max(0, baseSeconds - times) * TICKS_PER_SECOND;
	}

	/**
	 * Whether a shot freezes at all. The chance is read off the
	 * {@link PlantPerk#DEEP_FREEZE} range for the shooter's perk level.
	 */
	public static boolean rollsDeepFreeze(LivingEntity shooter, RandomSource random) {
		int level = PlantPerks.deepFreezeLevel(PlantPerks.of(shooter));
		double chance = PlantPerk.DEEP_FREEZE.deepFreezeChance(level);
		// Early-out before touching the RNG: a zero chance leaves the random
		// stream untouched.
		if (chance <= 0.0)
			return false;
		// nextDouble is in [0, 1), so a chance of 1 or more always freezes.
		return random.nextDouble() < chance;
	}

	/**
	 * The full on-hit seam: roll the shooter's perk, then freeze on success.
	 * Server-only.
	 */
	public static boolean rollAndApplyOnHit(LivingEntity target, LivingEntity shooter) {
		// This check comes before the roll so a client call never draws from the entity's random
		// source.
		if (target.level().isClientSide())
			return false;
		if (!rollsDeepFreeze(shooter, target.getRandom()))
			return false;
		return applyRolled(target);
	}

	/** The <em>rolled</em> source: 3 s base. */
	public static boolean applyRolled(LivingEntity target) {
		return applyFromSource(target, ROLLED_BASE_SECONDS);
	}

	/** The lettuce source: 10 s base. */
	public static boolean applyFromLettuce(LivingEntity target) {
		return applyFromSource(target, LETTUCE_BASE_SECONDS);
	}

	/**
	 * Applies deep freeze and Slowness from this source, stacked through the
	 * mob's freeze-times counter.
	 *
	 * <p>Nothing happens while the mob is already frozen. Otherwise the counter is
	 * bumped, and the freeze is applied only if the source still has ticks left.
	 *
	 * <p>No-op on a client level. Returns whether a freeze was actually applied.
	 */
	private static boolean applyFromSource(LivingEntity target, int baseSeconds) {
		if (target.level().isClientSide())
			return false;
		// An active freeze is never refreshed or extended. The counter also doesn't move while the
		// mob is frozen.
		if (isFrozen(target))
			return false;

		// Ticks are read before the bump, so a first freeze uses times 0: 60 ticks rolled, 200
		// ticks for lettuce.
		int ticks = remainingTicks(target, baseSeconds);

		// The counter climbs even when this source has no ticks left.
		bump(target);
		if (ticks <= 0)
			return false;

		target.addEffect(new MobEffectInstance(HorrrsPvzModMobEffects.DEEP_FREEZE, ticks, 0));
		// Amplifier 7 is Slowness VIII. It shares the freeze's duration, but clearFrozen leaves it
		// in place.
		target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, ticks, 7));
		return true;
	}

	/** Increments the freeze-times counter, saturating at {@link #MAX_TIMES}. */
	private static void bump(LivingEntity target) {
		int now = timesFrozen(target);
		// Nothing in this class lowers the counter once it is raised.
		if (now < MAX_TIMES)
			target.getPersistentData().putInt(KEPT_TIMES, now + 1);
	}
}
