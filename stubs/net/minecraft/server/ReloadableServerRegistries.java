// Stand-in for Minecraft's ReloadableServerRegistries: the loot tables the host loaded from the data packs.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
	public static class Holder {
		private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();

		public void put(ResourceLocation id, LootTable table) {
			lootTables.put(id, table);
		}

		public void clear() {
			lootTables.clear();
		}

		public LootTable getLootTable(ResourceKey<LootTable> key) {
			return lootTables.getOrDefault(key.location(), LootTable.EMPTY);
		}
	}
}
