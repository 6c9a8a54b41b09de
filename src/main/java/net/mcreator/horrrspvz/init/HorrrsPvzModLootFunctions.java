/*
 * Registers one loot item function type in the horrrs_pvz namespace. Its codec,
 * PlainOrbPerksFunction.CODEC, decodes the function's fields when a loot table names it.
 */
package net.mcreator.horrrspvz.init;

import net.mcreator.horrrspvz.loot.PlainOrbPerksFunction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class HorrrsPvzModLootFunctions {
	public static final DeferredRegister<LootItemFunctionType<?>> REGISTRY = DeferredRegister.create(Registries.LOOT_FUNCTION_TYPE, "horrrs_pvz");

	/**
	 * Loot tables refer to this function as horrrs_pvz:random_plain_perks, which is the registry
	 * key, not the field name.
	 */
	public static final DeferredHolder<LootItemFunctionType<?>, LootItemFunctionType<PlainOrbPerksFunction>> PLAIN_ORB_PERKS = REGISTRY.register(
			"random_plain_perks",
			() -> new LootItemFunctionType<>(PlainOrbPerksFunction.CODEC));

	private HorrrsPvzModLootFunctions() {
	}
}
