// Stand-in for Minecraft's LootContextParamSets: the empty set.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
	public static final LootContextParamSet EMPTY = new LootContextParamSet();
}
