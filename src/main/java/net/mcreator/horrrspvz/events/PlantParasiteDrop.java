package net.mcreator.horrrspvz.events;

import java.util.List;

import net.mcreator.horrrspvz.utils.PlantCardData;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.mcreator.horrrspvz.utils.PlantTargeting;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parasite ({@link PlantPerk#PARASITE}).
 *
 * <p>When a plant carrying the perk kills another entity, it rolls against
 * {@code PlantPerk.PARASITE.parasiteChance(level)}. On success the card from
 * {@link PlantCardData#cardFor} is dropped as an item at the victim's position.
 * Nothing is dropped when that card is empty.</p>
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class PlantParasiteDrop {
	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/parasite");

	/** Ticks before the dropped card can be picked up. */
	private static final int PICKUP_DELAY = 10;

	private PlantParasiteDrop() {
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		Entity victim = event.getEntity();
		if (!(victim.level() instanceof ServerLevel server)) {
			return;
		}
		if (!(event.getSource().getEntity() instanceof LivingEntity plant)) {
			return;
		}
		if (!PlantTargeting.isPlant(plant)) {
			return;
		}
		//   a plant killing itself drops nothing
		if (plant == victim) {
			return;
		}
		List<PlantPerk> perks = PlantPerks.of(plant);
		int level = PlantPerks.parasiteLevel(perks);
		if (level <= 0) {
			return;
		}

		double chance = PlantPerk.PARASITE.parasiteChance(level);
		if (chance <= 0.0 || server.getRandom().nextDouble() >= chance) {
			return;
		}
		ItemStack card = PlantCardData.cardFor(plant);
		if (card.isEmpty()) {
			return;
		}

		ItemEntity dropped = new ItemEntity(server,
				victim.getX(), victim.getY() + 0.2, victim.getZ(), card);
		dropped.setPickUpDelay(PICKUP_DELAY);
		server.addFreshEntity(dropped);
		LOGGER.info("parasite: {} dropped an untouched card after killing {} (level={})",
				plant.getType(), victim.getType(), level);
	}
}
