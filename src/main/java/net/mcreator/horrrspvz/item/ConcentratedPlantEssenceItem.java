/*
 * A plain material item with no custom behaviour that stacks to 64 and shows uncommon rarity.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ConcentratedPlantEssenceItem extends Item {
    public ConcentratedPlantEssenceItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
    }
}
