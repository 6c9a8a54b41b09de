/*
 * Defines an epic-rarity item with 10 durability that always shows the enchantment glint.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class GoldenWateringCansItem extends Item {
	public GoldenWateringCansItem() {
		super(new Item.Properties().durability(10).rarity(Rarity.EPIC));
	}

	@Override
	public int getEnchantmentValue() {
		// Enchantability 5 sets how strong enchanting-table offers are for this item.
		return 5;
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean isFoil(ItemStack itemstack) {
		return true;
	}
}
