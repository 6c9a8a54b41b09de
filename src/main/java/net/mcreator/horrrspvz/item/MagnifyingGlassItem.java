/*
 * Defines a common-rarity item with 20 durability and no custom behaviour.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MagnifyingGlassItem extends Item {
	public MagnifyingGlassItem() {
		super(new Item.Properties().durability(20).rarity(Rarity.COMMON));
	}
}
