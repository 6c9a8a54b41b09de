/*
 * Defines an epic-rarity item stacking to 64, with no durability or custom behaviour.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class UltimatePlantCardItem extends Item {
	public UltimatePlantCardItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.EPIC));
	}
}
