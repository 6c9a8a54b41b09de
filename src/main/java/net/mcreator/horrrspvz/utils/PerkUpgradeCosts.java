/*
 * Builds and holds, per plant perk, the list of items an upgrade costs. `reload` reads one JSON
 * file per `PlantPerk` value from `perk_upgrade_cost/<stem>.json` in the `horrrs_pvz` namespace
 * and runs each through `parse`. Alternatively, `acceptFromServer` installs a finished map. Both
 * replace the shared `table` snapshot in a single assignment. `costFor`, `describe` and the
 * diagnostic methods read only that current snapshot.
 */
package net.mcreator.horrrspvz.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PerkUpgradeCosts {

	private static final Logger LOGGER = LoggerFactory.getLogger("horrrs_pvz/perk-cost");

	public static final String DIRECTORY = "perk_upgrade_cost";

	/** 一行消耗：物品 id 与数量 */
	public record Entry(ResourceLocation item, int count) {
	}

	/**
	 * Replaced whole, never edited in place, and `volatile`, so readers see either the old or the
	 * new complete table. It stays empty until `reload` or `acceptFromServer` runs.
	 */
	private static volatile Map<String, List<Entry>> table = Map.of();

	private PerkUpgradeCosts() {
	}

	public static List<String> perkIds() {
		List<String> ids = new ArrayList<>();
		for (PlantPerk perk : PlantPerk.values())
			ids.add(perk.id());
		return List.copyOf(ids);
	}

	/**
	 * A known perk id maps to that perk's `path()`. Any other id loses everything up to its first
	 * colon, e.g. "mod:fast_shot" gives "fast_shot", and an id with no colon is returned
	 * unchanged.
	 */
	public static String fileStem(String perkId) {
		for (PlantPerk perk : PlantPerk.values()) {
			if (perk.id().equals(perkId))
				return perk.path();
		}
		int colon = perkId.indexOf(':');
		return colon >= 0 ? perkId.substring(colon + 1) : perkId;
	}

	public static List<Entry> costFor(String perkId) {
		// Needed because immutable maps built by `Map.copyOf` throw on a null lookup key instead
		// of returning the default.
		if (perkId == null)
			return List.of();
		return table.getOrDefault(perkId, List.of());
	}

	public static Map<String, List<Entry>> table() {
		return table;
	}

	/** 直接安装从服务端收到的表 */
	public static void acceptFromServer(Map<String, List<Entry>> costs) {
		// `Map.copyOf` throws on null keys or values, so a received map containing them leaves the
		// previous table in place.
		table = Map.copyOf(costs);
	}

	public static void reload(ResourceManager manager) {
		Map<String, List<Entry>> next = new LinkedHashMap<>();
		int entries = 0;
		// Every known perk gets a key, with an empty list when its file is missing or fails. So
		// after a reload `missingPerkIds` is empty, and `entries` counts only successfully parsed
		// items.
		for (String perkId : perkIds()) {
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath("horrrs_pvz", DIRECTORY + "/" + fileStem(perkId) + ".json");
			Optional<Resource> resource = manager.getResource(id);
			if (resource.isEmpty()) {
				LOGGER.warn("找不到词条升级消耗表 {}，词条 '{}' 将不消耗材料", id, perkId);
				next.put(perkId, List.of());
				continue;
			}
			try (BufferedReader reader = resource.get().openAsReader()) {
				List<Entry> cost = parse(perkId, reader);
				next.put(perkId, cost);
				entries += cost.size();
			} catch (Exception e) {
				LOGGER.warn("解析词条升级消耗表 {} 失败：{}", id, e.toString());
				next.put(perkId, List.of());
			}
		}
		table = Map.copyOf(next);
		LOGGER.info("perk upgrade costs built: {} perks / {} entries", next.size(), entries);
	}

	/**
	 * Accepts either a bare array or an object with a `cost` array. It drops non-object elements,
	 * elements without `item`, unparsable ids and counts ≤ 0, and `count` defaults to 1. Example:
	 * `[{"item":"minecraft:gold_ingot","count":3},{"item":"minecraft:stick","count":0},"x"]`
	 * yields one entry, gold_ingot × 3.
	 */
	public static List<Entry> parse(String perkId, Reader reader) {
		JsonElement root = JsonParser.parseReader(reader);
		JsonArray array = asCostArray(root);
		if (array == null) {
			LOGGER.warn("词条 '{}' 的升级消耗表格式不对：顶层既不是数组、也没有 'cost' 数组", perkId);
			return List.of();
		}
		List<Entry> cost = new ArrayList<>();
		for (JsonElement element : array) {
			if (!element.isJsonObject())
				continue;
			JsonObject obj = element.getAsJsonObject();
			if (!obj.has("item"))
				continue;
			ResourceLocation item;
			try {
				item = ResourceLocation.parse(obj.get("item").getAsString());
			} catch (Exception e) {
				LOGGER.warn("词条 '{}' 的消耗项里 '{}' 不是合法物品 id，已跳过", perkId, obj.get("item").getAsString());
				continue;
			}
			int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
			if (count <= 0)
				continue;
			cost.add(new Entry(item, count));
		}
		return List.copyOf(cost);
	}

	private static JsonArray asCostArray(JsonElement root) {
		if (root == null || root.isJsonNull())
			return null;
		if (root.isJsonArray())
			return root.getAsJsonArray();
		if (root.isJsonObject() && root.getAsJsonObject().has("cost") && root.getAsJsonObject().get("cost").isJsonArray())
			return root.getAsJsonObject().getAsJsonArray("cost");
		return null;
	}

	/**
	 * Known perks with no key in the table. This can be non-empty only after `acceptFromServer`,
	 * since `reload` adds every known perk.
	 */
	public static List<String> missingPerkIds() {
		List<String> missing = new ArrayList<>(perkIds());
		missing.removeAll(table.keySet());
		return List.copyOf(missing);
	}

	public static int totalEntries() {
		return table.values().stream().mapToInt(List::size).sum();
	}

	/** 表里有、但不是已知词条的 id */
	public static List<String> unknownPerkIds() {
		List<String> known = perkIds();
		List<String> unknown = new ArrayList<>();
		for (String id : table.keySet()) {
			if (!known.contains(id))
				unknown.add(id);
		}
		return List.copyOf(unknown);
	}

	/** 一行总价描述；没有消耗时为 "(free)" */
	public static String describe(String perkId) {
		StringBuilder sb = new StringBuilder();
		for (Entry entry : costFor(perkId)) {
			if (sb.length() > 0)
				sb.append(" + ");
			sb.append(entry.item()).append('x').append(entry.count());
		}
		return sb.length() == 0 ? "(free)" : sb.toString();
	}
}
