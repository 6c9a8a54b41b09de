/*
 * A damageable item with 10 uses and common rarity that reports a fixed enchantability of 5.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GardeningGlovesItem extends Item {
    public GardeningGlovesItem() {
        super(new Item.Properties().durability(10).rarity(Rarity.COMMON));
    }

    public int getEnchantmentValue() {
        return 5;
    }
}
