/*
 * A plain item with no custom behaviour, stacking to 64 at common rarity.
 */
package net.mcreator.horrrspvz.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ChlaGemItem extends Item {
    public ChlaGemItem() {
        super(new Item.Properties().stacksTo(64).rarity(Rarity.COMMON));
    }
}
