/*
 * Maps each cardpack item to the name of the loot table it opens from, building the map once on
 * first request behind a synchronized accessor. allPacks reads the same map to list the packs in
 * its insertion order.
 */
package net.mcreator.horrrspvz.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.minecraft.world.item.Item;

/**
 * Which loot table each cardpack opens from, bound by <b>item</b>.
 */
public final class CardpackTables {

	/** Built on first read. */
	private static Map<Item, String> tables;

	private CardpackTables() {
	}

	/**
	 * Synchronized so that simultaneous first calls build only one map, and every later call
	 * returns that same instance.
	 */
	public static synchronized Map<Item, String> tableByItem() {
		if (tables == null) {
			// LinkedHashMap keeps the order of the puts below, which allPacks passes on.
			Map<Item, String> map = new LinkedHashMap<>();
			map.put(HorrrsPvzModItems.CARDPACK_BASIC.get(), "cardpacks_basics");
			map.put(HorrrsPvzModItems.CARDPACK_ASHES.get(), "cardpacks_ashes");
			map.put(HorrrsPvzModItems.CARDPACK_MUSHROOM.get(), "cardpacks_mushroom");
			map.put(HorrrsPvzModItems.CARDPACK_FIREPOWER.get(), "cardpacks_firepower");
			map.put(HorrrsPvzModItems.CARDPACK_GUARD.get(), "cardpacks_guard");
			map.put(HorrrsPvzModItems.CARDPACK_ROOF.get(), "cardpacks_roof");
			map.put(HorrrsPvzModItems.CARDPACK_GARDEN.get(), "cardpacks_garden");
			map.put(HorrrsPvzModItems.CARDPACK_PEA.get(), "cardpacks_pea");
			map.put(HorrrsPvzModItems.CARDPACK_EPIC.get(), "cardpacks_epic");
			map.put(HorrrsPvzModItems.CARDPACK_ALL.get(), "cardpacks_all");
			map.put(HorrrsPvzModItems.CARDPACK_DRAGON.get(), "cardpacks_dragon");
			tables = map;
		}
		return tables;
	}

	/** Every pack, for a caller that wants to ask about all of them. */
	public static List<Item> allPacks() {
		// List.copyOf gives an unmodifiable snapshot in insertion order, from the basic pack to
		// the dragon pack.
		return List.copyOf(tableByItem().keySet());
	}
}
