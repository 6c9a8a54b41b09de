package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MagnifyingGlassItem extends Item {
	public MagnifyingGlassItem() {
		super(new Item.Properties().m_41503_(20).m_41497_(Rarity.COMMON));
	}
}
