package net.mcreator.horrrspvz.procedures;

import net.mcreator.horrrspvz.init.HorrrsPvzModParticleTypes;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.SprayDamage;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * On-hit logic for the {@link PlantPerk#TOXIC_SPORE} perk: each shot rolls on its
 * own whether it is venomous. A venomous shot pops toxic spore bubbles and
 * afflicts the target with Wither, Weakness and Slowness; any other shot pops
 * plain shroom bubbles and applies nothing.
 *
 * <p><b>Client:</b> {@link #rollsToxicSpore} answers {@code false} there before
 * any perk lookup or roll.
 */
public final class ToxicSporeProcedure {

	/** Duration of each toxin effect, in ticks. */
	public static final int TOXIN_TICKS = 100;
	/** 0-indexed amplifier: {@code 0} reads as level I of each effect. */
	public static final int TOXIN_AMPLIFIER = 0;

	private ToxicSporeProcedure() {
	}

	/**
	 * Whether a shot turns out to be the venomous kind. Server-only and never
	 * touches the RNG until the plant's perk level is known to be non-zero.
	 */
	public static boolean rollsToxicSpore(LivingEntity plant) {
		if (plant.level().isClientSide())
			return false;
		if (!hasToxicSpore(plant))
			return false;
		double chance = PlantPerk.TOXIC_SPORE.toxicSporeChance(toxicSporeLevel(plant));
		return plant.getRandom().nextDouble() < chance;
	}

	/** Which cloud to pop: the toxic spore bubble, or the plain shroom bubble. */
	public static ParticleOptions sporesOf(boolean venomous) {
		return venomous
				? HorrrsPvzModParticleTypes.TOXIC_SPORE_BUBBLE.get()
				: HorrrsPvzModParticleTypes.SHROOM_BUBBLE.get();
	}

	/** The on-hit hook to pass to {@link SprayDamage}: afflicts on a venomous shot, {@code null} otherwise. */
	public static SprayDamage.SprayOnHit toxinOf(boolean venomous) {
		return venomous ? ToxicSporeProcedure::afflict : null;
	}

	private static void afflict(LivingEntity target) {
		target.addEffect(new MobEffectInstance(MobEffects.WITHER, TOXIN_TICKS, TOXIN_AMPLIFIER));
		target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, TOXIN_TICKS, TOXIN_AMPLIFIER));
		target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, TOXIN_TICKS, TOXIN_AMPLIFIER));
	}

	/** Whether the plant carries the perk at all. */
	public static boolean hasToxicSpore(LivingEntity plant) {
		return toxicSporeLevel(plant) > 0;
	}

	private static int toxicSporeLevel(LivingEntity plant) {
		return PlantPerks.toxicSporeLevel(PlantPerks.of(plant));
	}
}
