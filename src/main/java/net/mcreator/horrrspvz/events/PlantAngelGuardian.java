package net.mcreator.horrrspvz.events;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Angel Guardian ({@link PlantPerk#ANGEL_GUARDIAN}).
 *
 * <ul>
 *   <li><b>Healing:</b> a plant carrying the perk recovers 1 HP every
 *       {@value #HEAL_PERIOD_TICKS} ticks while damaged and not withered.</li>
 *   <li><b>Damage transfer:</b> damage that a plant without the perk would take is
 *       voided and dealt instead to the nearest plant carrying the perk within
 *       {@value #RANGE_HALF} blocks on each axis.</li>
 * </ul>
 *
 * <p>{@link #TRANSFERRING} keeps the re-dealt hit from being transferred again.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantAngelGuardian {
	/**
	 * Half-extent of the square "nearby" area, measured on each axis independently
	 * in blocks. A value of {@code 1.5} therefore covers a 3x3x3 box centred on the
	 * target.
	 */
	public static final double RANGE_HALF = 1.5;

	/** Healing cadence in ticks. */
	private static final int HEAL_PERIOD_TICKS = 20;

	/** Health restored each healing period. */
	private static final float HEAL_AMOUNT = 1.0F;

	/** This thread is already redirecting a hit; do not redirect the re-dealt one. */
	private static final ThreadLocal<Boolean> TRANSFERRING = ThreadLocal.withInitial(() -> Boolean.FALSE);

	private PlantAngelGuardian() {
	}

	// ------------------------------------------------------------------
	// Healing
	// ------------------------------------------------------------------

	@SubscribeEvent
	public static void onEntityTickPre(EntityTickEvent.Pre event) {
		// Healing happens only on the logical server.
		if (!(event.getEntity() instanceof LivingEntity plant) || event.getEntity().level().isClientSide) {
			return;
		}
		if (!PlantTargeting.isPlant(plant)) {
			return;
		}
		//   id-based stagger so a bed of guardians does not all heal on the same tick
		if (((plant.tickCount + plant.getId()) % HEAL_PERIOD_TICKS) != 0) {
			return;
		}
		// Cadence and plant status are checked here. The perk, health and wither checks live in
		// healTick so they also apply to direct callers.
		healTick(plant);
	}

	/**
	 * One healing pulse for {@code plant}: heals it if it is alive, damaged, not
	 * withered and carries Angel Guardian.
	 *
	 * @return true if the heal fired
	 */
	public static boolean healTick(LivingEntity plant) {
		// Public, so it repeats the client-side check on its own.
		if (plant.level().isClientSide) {
			return false;
		}
		//   withered plants are not healed
		if (plant.hasEffect(MobEffects.WITHER)) {
			return false;
		}
		if (!plant.isAlive() || plant.getHealth() >= plant.getMaxHealth()) {
			return false;
		}
		List<PlantPerk> perks = PlantPerks.of(plant);
		if (PlantPerks.angelGuardianLevel(perks) <= 0) {
			return false;
		}
		plant.heal(HEAL_AMOUNT);
		return true;
	}

	// ------------------------------------------------------------------
	// Damage transfer
	// ------------------------------------------------------------------

	@SubscribeEvent
	public static void onDamagePre(LivingDamageEvent.Pre event) {
		if (event.getEntity().level().isClientSide) {
			return;
		}
		// guardian.hurt below raises this event again on the same thread; the flag makes that
		// nested event return here.
		if (TRANSFERRING.get()) {
			return;
		}
		LivingEntity victim = event.getEntity();
		if (!PlantTargeting.isPlant(victim)) {
			return;
		}
		// The amount after earlier handlers adjusted it. It is captured before being zeroed below.
		float amount = event.getNewDamage();
		if (amount <= 0.0F) {
			return;  //   nothing left to transfer
		}
		//   damage that bypasses invulnerability is not redirected
		if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			return;
		}
		//   a victim that already carries Angel Guardian takes its own hit
		if (PlantPerks.angelGuardianLevel(PlantPerks.of(victim)) > 0) {
			return;
		}
		LivingEntity guardian = findGuardian(victim);
		if (guardian == null) {
			return;
		}

		//   void the original hit first, then re-deal it
		event.setNewDamage(0.0F);
		TRANSFERRING.set(Boolean.TRUE);
		try {
			//   same source, same amount; the guardian's own hurt cooldown must not swallow a re-dealt hit
			guardian.invulnerableTime = 0;
			guardian.hurt(event.getSource(), amount);
		} finally {
			// Reset in finally so an exception during hurt() cannot leave transfers disabled on
			// this thread.
			TRANSFERRING.set(Boolean.FALSE);
		}
	}

	/**
	 * Picks the nearest plant carrying Angel Guardian within range of the victim,
	 * or {@code null} if there is none.
	 */
	private static LivingEntity findGuardian(LivingEntity victim) {
		Level level = victim.level();
		// The inflated bounding box is only a coarse search area. inRange then applies the exact
		// per-axis limits on positions.
		List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class,
				victim.getBoundingBox().inflate(RANGE_HALF),
				other -> other != victim
						&& other.isAlive()
						&& PlantTargeting.isPlant(other)
						&& inRange(other, victim));

		LivingEntity best = null;
		double bestDistance = Double.MAX_VALUE;
		for (LivingEntity candidate : candidates) {
			if (PlantPerks.angelGuardianLevel(PlantPerks.of(candidate)) <= 0) {
				continue;
			}
			// Squared distance is enough to compare candidates. On a tie, the first candidate
			// found is kept.
			double distance = candidate.distanceToSqr(victim);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate;
			}
		}
		return best;
	}

	/** Angel Guardian range is square, not spherical: independent per-axis limits. */
	public static boolean inRange(Entity guardian, Entity target) {
		// Bounds are inclusive: with RANGE_HALF 1.5, an offset of exactly 1.5 on an axis is in
		// range and 1.6 is not.
		return Math.abs(guardian.getX() - target.getX()) <= RANGE_HALF
				&& Math.abs(guardian.getY() - target.getY()) <= RANGE_HALF
				&& Math.abs(guardian.getZ() - target.getZ()) <= RANGE_HALF;
	}
}
