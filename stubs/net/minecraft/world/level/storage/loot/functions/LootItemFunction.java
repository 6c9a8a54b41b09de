// Stand-in for Minecraft's LootItemFunction: changes a looted stack.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction {
	ItemStack apply(ItemStack stack, LootContext context);

	LootItemFunctionType<? extends LootItemFunction> getType();
}
