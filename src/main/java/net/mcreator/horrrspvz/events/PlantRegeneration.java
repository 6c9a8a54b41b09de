package net.mcreator.horrrspvz.events;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Drives the REGENERATION perk: plants carrying it heal once every
 * {@link #PERIOD_TICKS} ticks, by an amount that depends on the perk level.
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantRegeneration {

	/** Five seconds at 20 TPS. */
	private static final int PERIOD_TICKS = 100;

	private PlantRegeneration() {}

	@SubscribeEvent
	public static void onEntityTickPre(EntityTickEvent.Pre event) {
		// Only living entities on the logical server continue, so healing never runs on the client
		// copy.
		if (!(event.getEntity() instanceof LivingEntity plant) || plant.level().isClientSide()) return;
		if (!PlantTargeting.isPlant(plant)) return;

		// Phase the plants off one another instead of putting them all on the
		// same server tick.
		if ((plant.tickCount + plant.getId()) % PERIOD_TICKS != 0) return;

		regenerate(plant);
	}

	/**
	 * Heal a plant by its regeneration perk level. Does nothing while the plant
	 * is withered or already at full health.
	 *
	 * @return true when the plant was healed.
	 */
	public static boolean regenerate(LivingEntity plant) {
		// Wither blocks regeneration; checked before the perk lookup.
		if (plant.hasEffect(MobEffects.WITHER)) return false;
		// Both early exits come before the perk list is read, so a withered or full-health plant
		// costs no perk lookup.
		if (plant.getHealth() >= plant.getMaxHealth()) return false;

		List<PlantPerk> perks = PlantPerks.of(plant);
		int level = PlantPerks.regenerationLevel(perks);
		// A plant without the regeneration perk gets no heal and reports false.
		if (level <= 0) return false;

		// The amount is cast because heal takes a float.
		plant.heal((float) PlantPerk.REGENERATION.regenerationAmount(level));
		return true;
	}
}
