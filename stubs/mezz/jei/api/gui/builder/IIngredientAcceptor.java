// Stand-in for JEI's IIngredientAcceptor: takes the ingredients a slot shows.
package mezz.jei.api.gui.builder;

import net.minecraft.world.item.ItemStack;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
	THIS addItemStack(ItemStack itemStack);
}
