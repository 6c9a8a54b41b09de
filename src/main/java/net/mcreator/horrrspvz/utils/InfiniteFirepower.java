package net.mcreator.horrrspvz.utils;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/**
 * Infinite Firepower.
 *
 * <p>No level, no chance: when a card carries the perk, planting it does not
 * consume the card, and the planted plant can be marked as not recyclable.
 */
public final class InfiniteFirepower {

	/**
	 * Persistent-data key marking a plant that cannot be recycled.
	 */
	public static final String NO_RECYCLE_KEY = "PvzNoRecycle";

	private InfiniteFirepower() {
	}

	/** Whether this card carries the perk. */
	public static boolean has(ItemStack card) {
		return !card.isEmpty() && PlantPerks.of(card).contains(PlantPerk.INFINITE_FIREPOWER);
	}

	/**
	 * Shrinks the card by one, unless it carries the perk.
	 */
	public static void consume(ItemStack card) {
		if (!has(card))
			card.shrink(1);
	}

	/**
	 * Marks the planted plant as not recyclable.
	 */
	public static void mark(Entity plant) {
		plant.getPersistentData().putBoolean(NO_RECYCLE_KEY, true);
	}

	public static boolean isMarked(Entity plant) {
		return plant.getPersistentData().getBoolean(NO_RECYCLE_KEY);
	}
}
