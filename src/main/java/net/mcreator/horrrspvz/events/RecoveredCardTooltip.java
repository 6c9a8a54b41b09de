package net.mcreator.horrrspvz.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.mcreator.horrrspvz.utils.PlantCardData;
import net.mcreator.horrrspvz.utils.PlantPerk;
import net.mcreator.horrrspvz.utils.PlantPerks;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Card tooltips: the health stored on a card, if any, and for plant cards the
 * perk lines and perk count.
 */
@EventBusSubscriber(Dist.CLIENT)
public final class RecoveredCardTooltip {

	private static final String KEY_HEALTH = "tooltip.horrrs_pvz.card.health";
	private static final String KEY_HEALTH_NO_MAX = "tooltip.horrrs_pvz.card.health_no_max";
	private static final String KEY_PERK_COUNT = "tooltip.horrrs_pvz.card.perks";

	/** Labels fade to grey so the values carry the eye. */
	private static final ChatFormatting LABEL_COLOR = ChatFormatting.GRAY;
	private static final ChatFormatting VALUE_COLOR = ChatFormatting.RED;

	private RecoveredCardTooltip() {}

	@SubscribeEvent
	public static void onItemTooltip(ItemTooltipEvent event) {
		ItemStack card = event.getItemStack();
		List<Component> lines = event.getToolTip();

		// Everything is inserted together, right under the item name.
		int at = Math.min(1, lines.size());

		Double stored = PlantCardData.storedHealth(card);
		if (stored != null) {
			Double capacity = PlantCardData.storedMaxHealth(card);

			// A card with no stored maximum uses the single-value key.
			MutableComponent health = capacity == null
					? Component.translatable(KEY_HEALTH_NO_MAX, value(stored))
					: Component.translatable(KEY_HEALTH,
					value(stored), value(capacity));

			// Advancing the index keeps the perk lines below the health line.
			lines.add(at++, health.withStyle(LABEL_COLOR));
		}

		appendPerks(card, lines, at);
	}

	/**
	 * The grouped perk readout, followed by the perk count against the maximum.
	 */
	private static void appendPerks(ItemStack card, List<Component> lines, int at) {
		// Items that are not cards get no perk lines or count, though a health line may already
		// have been added.
		if (!PlantUpgradeMenu.isCard(card)) return;

		List<PlantPerk> perks = PlantPerks.of(card);

		// Each perk is listed once, with its level, rather than once per copy.
		for (PlantPerk perk : PlantPerks.distinct(perks)) {
			int level = PlantPerks.level(perks, perk);

			List<Component> block = new ArrayList<>(2);
			PlantPerks.appendPerkLines(block, perk, level);
			for (Component line : block) lines.add(at++, line);
		}

		// The count is the raw list size, so duplicate perks each count.
		lines.add(at, Component.translatable(KEY_PERK_COUNT,
				perks.size(), PlantPerks.maxPerks(perks)).withStyle(LABEL_COLOR));
	}

	private static MutableComponent value(double amount) {
		return Component.literal(number(amount))
				.withStyle(VALUE_COLOR, ChatFormatting.BOLD);
	}

	// Whole numbers without a fraction, everything else to one decimal place.
	private static String number(double amount) {
		// 20.0 prints as "20" and 12.34 as "12.3". Infinity skips the long cast and is formatted
		// instead. NaN also fails the check and is formatted.
		if (amount == Math.floor(amount) && !Double.isInfinite(amount)) {
			return Long.toString((long) amount);
		}
		// Locale.ROOT keeps the decimal point a dot in every client language.
		return String.format(Locale.ROOT, "%.1f", amount);
	}
}
