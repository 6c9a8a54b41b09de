/*
 * A plain item made with default item properties and nothing else.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;

public class SunFlowerpotUpgradeGemItem extends Item {
	public SunFlowerpotUpgradeGemItem() {
		super(new Item.Properties());
	}
}
