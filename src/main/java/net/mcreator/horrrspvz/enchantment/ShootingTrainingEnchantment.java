/*
 * Defines a common-rarity enchantment in the bow category, with 5 as the m_6586_ value, offered at
 * the enchanting table only for stacks that match the cattail gun item.
 */
package net.mcreator.horrrspvz.enchantment;

import net.mcreator.horrrspvz.init.HorrrsPvzModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ShootingTrainingEnchantment extends Enchantment {

	public ShootingTrainingEnchantment(EquipmentSlot... slots) {
		super(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, slots);
	}

	@Override
	public int m_6586_() {
		return 5;
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack itemstack) {
		// A new ingredient is built from a single cattail gun stack on each call, and the incoming
		// stack is tested against it, so ordinary bows are refused at the table.
		return Ingredient.m_43927_(new ItemStack(HorrrsPvzModItems.CATTAIL_GUN.get())).test(itemstack);
	}

}
