package net.mcreator.horrrspvz.events;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Lifesteal ({@link PlantPerk#LIFESTEAL}).
 *
 * <p>Whenever a plant carrying the perk hits another entity, it heals by
 * {@code PlantPerk.LIFESTEAL.lifestealAmount(level)}. The perk belongs to the
 * attacker, not the victim. A hit that deals no damage heals nothing.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantLifesteal {
	private PlantLifesteal() {
	}

	@SubscribeEvent
	public static void onDamagePost(LivingDamageEvent.Post event) {
		if (event.getEntity().level().isClientSide) {
			return;
		}
		// A hit reduced to zero damage by this point heals nothing.
		if (event.getNewDamage() <= 0.0F) {
			return;
		}
		// getEntity is the entity responsible for the damage, which need not be the direct hitter,
		// such as a projectile.
		Entity attacker = event.getSource().getEntity();
		if (!(attacker instanceof LivingEntity plant) || !PlantTargeting.isPlant(plant)) {
			return;
		}
		//   hitting itself does not heal
		if (plant == event.getEntity()) {
			return;
		}
		List<PlantPerk> perks = PlantPerks.of(plant);
		int level = PlantPerks.lifestealLevel(perks);
		if (level <= 0) {
			return;
		}

		// Perk level 0 or below never reaches here. heal() also skips non-positive amounts and
		// plants already at full health.
		heal(plant, PlantPerk.LIFESTEAL.lifestealAmount(level));
	}

	private static void heal(LivingEntity plant, double amount) {
		if (amount <= 0.0) {
			return;
		}
		if (plant.getHealth() >= plant.getMaxHealth()) {
			return;
		}
		//   LivingEntity.heal already clamps to max and skips dead entities.
		plant.heal((float) amount);
	}
}
