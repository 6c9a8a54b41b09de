package net.mcreator.horrrspvz.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.mcreator.horrrspvz.utils.PerkScope;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Client-side tooltip helpers: walks the item registry to expand the overlap of one or more
 * perks' scopes into a list of compatible items.
 */
public final class OrbTooltipClient {
	private OrbTooltipClient() {
	}

	/** Appends the compatible-plants hint for a single perk to a tooltip. */
	public static void appendCompatibility(List<Component> tooltip, PlantPerk perk) {
		appendCompatibility(tooltip, List.of(perk));
	}

	/** Same as above, for an orb carrying several plants' perks -- only plants compatible with all of them count. */
	public static void appendCompatibility(List<Component> tooltip, List<PlantPerk> perks) {
		if (perks.isEmpty())
			return;
		List<Component> names = compatiblePlants(perks);
		if (names.isEmpty()) {
			tooltip.add(Component.translatable("tooltip.horrrs_pvz.skill_orb.all_plants"));
			return;
		}
		if (!Screen.hasShiftDown()) {
			tooltip.add(Component.translatable("tooltip.horrrs_pvz.skill_orb.hold_shift"));
			return;
		}
		tooltip.add(Component.translatable("tooltip.horrrs_pvz.skill_orb.compatible"));
		tooltip.add(joined(names));
	}

	/** The registered plants an orb carrying {@code perk} can be used on, by display name. */
	public static List<Component> compatiblePlants(PlantPerk perk) {
		return compatiblePlants(List.of(perk));
	}

	/** The registered plants an orb carrying ALL of {@code perks} can be used on, by display name. */
	public static List<Component> compatiblePlants(List<PlantPerk> perks) {
		List<Component> out = new ArrayList<>();
		boolean anyScope = false;
		for (PlantPerk perk : perks)
			if (!perk.scopes().isEmpty()) {
				anyScope = true;
				break;
			}
		if (!anyScope)
			return out;
		for (Item item : BuiltInRegistries.ITEM) {
			if (item == Items.AIR)
				continue;
			boolean all = true;
			for (PlantPerk perk : perks)
				for (PerkScope scope : perk.scopes())
					if (!scope.matches(item)) {
						all = false;
						break;
					}
			if (all)
				out.add(new ItemStack(item).getHoverName());
		}
		out.sort(Comparator.comparing(c -> c.getString()));
		return out;
	}

	private static Component joined(List<Component> names) {
		MutableComponent out = Component.empty();
		for (int i = 0; i < names.size(); i++) {
			if (i > 0)
				out.append(Component.literal("\u3001"));
			out.append(names.get(i));
		}
		return out.withStyle(ChatFormatting.DARK_GRAY);
	}
}
