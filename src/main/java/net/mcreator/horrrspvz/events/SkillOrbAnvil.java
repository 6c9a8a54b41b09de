package net.mcreator.horrrspvz.events;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.horrrspvz.item.OrbCarrier;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AnvilUpdateEvent;

/**
 * Anvil recipe: a plant card on the left and a perk-carrying orb on the right
 * give a single card with the orb's perks added, for 10 levels and one orb.
 */
@EventBusSubscriber(modid = "horrrs_pvz")
public final class SkillOrbAnvil {

	private static final int ANVIL_COST_LEVELS = 10;
	private static final TagKey<Item> PLANT_CARD = TagKey.create(Registries.ITEM, ResourceLocation.parse("horrrs_pvz:plantcard"));

	private SkillOrbAnvil() {}

	@SubscribeEvent
	public static void onAnvilUpdate(AnvilUpdateEvent event) {
		ItemStack left = event.getLeft();
		ItemStack right = event.getRight();
		if (left.isEmpty() || right.isEmpty()) return;

		if (!(right.getItem() instanceof OrbCarrier orb)) return;
		if (!left.is(PLANT_CARD)) return;

		List<PlantPerk> roll = orb.carriedPerks(right);
		if (roll.isEmpty()) return;

		// The whole roll must fit, checked in order, or there is no output.
		List<PlantPerk> current = new ArrayList<>(PlantPerks.of(left));
		for (PlantPerk perk : roll) {
			if (!PlantPerks.perkApplies(perk, left)) return;
			if (perk.unique() && current.contains(perk)) return;

			current.add(perk);
			if (current.size() > PlantPerks.maxPerks(current)) return;
		}

		ItemStack output = left.copyWithCount(1);
		for (PlantPerk perk : roll) {
			if (!PlantPerks.add(output, perk)) return;
		}

		event.setOutput(output);
		event.setCost(ANVIL_COST_LEVELS);
		event.setMaterialCost(1);
	}
}
