// Stand-in for Minecraft's LootContext: the random source of one loot roll.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
	private final RandomSource random;

	LootContext(RandomSource random) {
		this.random = random;
	}

	public RandomSource getRandom() {
		return random;
	}
}
