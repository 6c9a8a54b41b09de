/*
 * Builds lookup keys for two enchantments in the enchantment registry; nothing here defines or
 * registers them, so each key resolves only where a matching entry exists.
 */
package net.mcreator.horrrspvz.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class HorrrsPvzModEnchantments {
	public static final ResourceKey<Enchantment> SHOOTING_TRAINING = ResourceKey.create(Registries.ENCHANTMENT,
			ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "shooting_training"));
	public static final ResourceKey<Enchantment> FLAME_TAIL = ResourceKey.create(Registries.ENCHANTMENT,
			ResourceLocation.fromNamespaceAndPath("horrrs_pvz", "flame_tail"));
}
