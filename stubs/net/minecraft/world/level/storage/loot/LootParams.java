// Stand-in for Minecraft's LootParams: the level a loot roll happens in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * Keeps only the level; create ignores the parameter set.
 */
public class LootParams {
	private final ServerLevel level;

	private LootParams(ServerLevel level) {
		this.level = level;
	}

	public ServerLevel getLevel() {
		return level;
	}

	public static class Builder {
		private final ServerLevel level;

		public Builder(ServerLevel level) {
			this.level = level;
		}

		public LootParams create(LootContextParamSet paramSet) {
			return new LootParams(level);
		}
	}
}
