package net.mcreator.horrrspvz.events;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.EffectCures;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The UNDYING perk.
 *
 * A plant that takes lethal damage is revived totem-style, without needing a
 * totem in hand. Each perk level is one charge.
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantUndying {

	/** How many revivals this plant has already spent (stored as int). */
	public static final String KEY_USED = "PvzUndyingUsed";

	// Effects granted on revival.
	private static final int FIRE_RESISTANCE_TICKS = 40 * 20;
	private static final int REGENERATION_TICKS = 40 * 20;
	private static final int RESISTANCE_TICKS = 5 * 20;
	private static final int REGENERATION_AMPLIFIER = 1; // II
	private static final int RESISTANCE_AMPLIFIER = 4;
	private static final int FIRE_RESISTANCE_AMPLIFIER = 0;

	/** Entity event 35 is the totem particle burst. */
	private static final byte TOTEM_EFFECT_EVENT = 35;

	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/undying");

	private PlantUndying() {}

	@SubscribeEvent
	public static void onDamageApplied(LivingDamageEvent.Post event) {
		LivingEntity plant = event.getEntity();
		if (plant.level().isClientSide()) return;
		if (!plant.isDeadOrDying()) return;
		if (!PlantTargeting.isPlant(plant)) return;

		// Damage that bypasses invulnerability cannot be survived.
		DamageSource source = event.getSource();
		if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;

		List<PlantPerk> perks = PlantPerks.of(plant);
		int charges = PlantPerks.undyingLevel(perks);
		if (charges <= 0) return;

		if (!consume(plant, charges)) return;

		revive(plant);
	}

	/**
	 * Spend one charge if any remain.
	 *
	 * @return false when the plant is out of charges.
	 */
	public static boolean consume(LivingEntity plant, int charges) {
		CompoundTag tag = plant.getPersistentData();
		int used = tag.getInt(KEY_USED);
		if (used >= charges) return false;

		tag.putInt(KEY_USED, used + 1);
		return true;
	}

	/** How many charges remain. */
	public static int remaining(LivingEntity plant, int charges) {
		return Math.max(0, charges - plant.getPersistentData().getInt(KEY_USED));
	}

	private static void revive(LivingEntity plant) {
		// Back to one health point, then the totem cure and effects.
		plant.setHealth(1.0F);
		plant.removeEffectsCuredBy(EffectCures.PROTECTED_BY_TOTEM);

		plant.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, FIRE_RESISTANCE_TICKS, FIRE_RESISTANCE_AMPLIFIER));
		plant.addEffect(new MobEffectInstance(MobEffects.REGENERATION, REGENERATION_TICKS, REGENERATION_AMPLIFIER));
		plant.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, RESISTANCE_TICKS, RESISTANCE_AMPLIFIER));

		plant.level().broadcastEntityEvent(plant, TOTEM_EFFECT_EVENT);

		LOGGER.info("undying: {} revived, used={}", plant.getType(), plant.getPersistentData().getInt(KEY_USED));
	}
}
