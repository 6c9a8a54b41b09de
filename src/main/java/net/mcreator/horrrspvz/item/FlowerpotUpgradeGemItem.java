/*
 * Plain item with default properties and no behaviour of its own.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;

public class FlowerpotUpgradeGemItem extends Item {
	public FlowerpotUpgradeGemItem() {
		super(new Item.Properties());
	}
}
