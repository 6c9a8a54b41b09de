package net.mcreator.horrrspvz.compat.jei;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * One pseudo-recipe row: a card pack and one card it can produce,
 * with the card's weight and the pack's weight total, so the tooltip
 * can show the exact drop chance.
 */
public record CardpackCardRecipe(ResourceLocation id, ItemStack pack, ItemStack card, int weight, int totalWeight) {
}
