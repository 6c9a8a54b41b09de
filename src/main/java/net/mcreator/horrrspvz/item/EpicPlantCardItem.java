/*
 * A plain item stacking to 64 with epic rarity and no other behaviour.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EpicPlantCardItem extends Item {
    public EpicPlantCardItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.EPIC));
    }
}
