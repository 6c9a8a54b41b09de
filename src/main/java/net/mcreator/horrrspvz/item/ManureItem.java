/*
 * A plain stackable item, up to 64 per stack, at common rarity with no behaviour.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ManureItem extends Item {
    public ManureItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
