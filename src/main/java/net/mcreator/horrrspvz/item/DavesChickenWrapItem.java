/*
 * Plain item with default properties and no behaviour of its own.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;

public class DavesChickenWrapItem extends Item {
	public DavesChickenWrapItem() {
		super(new Item.Properties());
	}
}
