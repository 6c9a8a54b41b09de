// Stand-in for Minecraft's LootTable: pools of weighted item entries read from the loot-table JSON, rolled with the level's random.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;

/**
 * Reads only item entries, weights and functions; conditions and bonus rolls are ignored, and
 * other entry types, which Minecraft supports, throw.
 */
public class LootTable {
	public static final LootTable EMPTY = new LootTable(List.of());
	private final List<Pool> pools;

	private LootTable(List<Pool> pools) {
		this.pools = pools;
	}

	public static LootTable parse(JsonObject json) {
		List<Pool> pools = new ArrayList<>();
		if (json.has("pools"))
			for (JsonElement p : json.getAsJsonArray("pools"))
				pools.add(Pool.parse(p.getAsJsonObject()));
		return new LootTable(pools);
	}

	public List<ItemStack> getRandomItems(LootParams params) {
		LootContext context = new LootContext(params.getLevel().getRandom());
		List<ItemStack> out = new ArrayList<>();
		for (Pool pool : pools)
			pool.addRandomItems(out, context);
		return out;
	}

	private record Entry(Item item, int weight, List<LootItemFunction> functions) {
		static Entry parse(JsonObject json) {
			String type = json.get("type").getAsString();
			if (!ResourceLocation.parse(type).equals(ResourceLocation.withDefaultNamespace("item")))
				throw new JsonParseException("Unsupported loot entry type " + type);
			ResourceLocation id = ResourceLocation.parse(json.get("name").getAsString());
			if (!BuiltInRegistries.ITEM.containsKey(id))
				throw new JsonParseException("Unknown item " + id);
			Item item = BuiltInRegistries.ITEM.get(id);
			int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
			List<LootItemFunction> functions = new ArrayList<>();
			if (json.has("functions"))
				for (JsonElement f : json.getAsJsonArray("functions")) {
					JsonObject fn = f.getAsJsonObject();
					ResourceLocation fnId = ResourceLocation.parse(fn.get("function").getAsString());
					LootItemFunctionType<?> fnType = BuiltInRegistries.LOOT_FUNCTION_TYPE.get(fnId);
					if (fnType == null)
						throw new JsonParseException("Unknown loot function " + fnId);
					functions.add(fnType.codec().decode(fn));
				}
			return new Entry(item, weight, functions);
		}

		ItemStack create(LootContext context) {
			ItemStack stack = new ItemStack(item);
			for (LootItemFunction fn : functions)
				stack = fn.apply(stack, context);
			return stack;
		}
	}

	private record Pool(int minRolls, int maxRolls, List<Entry> entries) {
		static Pool parse(JsonObject json) {
			JsonElement rolls = json.get("rolls");
			int min, max;
			if (rolls.isJsonObject()) {
				min = Math.round(rolls.getAsJsonObject().get("min").getAsFloat());
				max = Math.round(rolls.getAsJsonObject().get("max").getAsFloat());
			} else {
				min = max = Math.round(rolls.getAsFloat());
			}
			List<Entry> entries = new ArrayList<>();
			for (JsonElement e : json.getAsJsonArray("entries"))
				entries.add(Entry.parse(e.getAsJsonObject()));
			return new Pool(min, max, entries);
		}

		void addRandomItems(List<ItemStack> out, LootContext context) {
			RandomSource random = context.getRandom();
			int rolls = minRolls >= maxRolls ? minRolls : random.nextIntBetweenInclusive(minRolls, maxRolls);
			for (int r = 0; r < rolls; r++)
				addRoll(out, context);
		}

		private void addRoll(List<ItemStack> out, LootContext context) {
			if (entries.isEmpty())
				return;
			if (entries.size() == 1) {
				add(out, entries.get(0).create(context));
				return;
			}
			int total = 0;
			for (Entry e : entries)
				total += Math.max(e.weight(), 0);
			if (total == 0)
				return;
			int pick = context.getRandom().nextInt(total);
			for (Entry e : entries) {
				pick -= Math.max(e.weight(), 0);
				if (pick < 0) {
					add(out, e.create(context));
					return;
				}
			}
		}

		private static void add(List<ItemStack> out, ItemStack stack) {
			if (!stack.isEmpty())
				out.add(stack);
		}
	}
}
