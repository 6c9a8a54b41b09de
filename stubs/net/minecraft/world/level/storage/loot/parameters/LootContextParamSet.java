// Stand-in for Minecraft's LootContextParamSet: here it names no parameters.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
