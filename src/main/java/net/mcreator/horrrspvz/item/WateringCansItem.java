/*
 * A damageable item with 10 durability and common rarity whose enchantability value is fixed at 5.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WateringCansItem extends Item {
    public WateringCansItem() {
        super(new Item.Properties().durability(10).rarity(Rarity.COMMON));
    }

    public int getEnchantmentValue() {
        return 5;
    }
}
