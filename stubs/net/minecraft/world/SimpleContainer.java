// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
	private final NonNullList<ItemStack> items;

	public SimpleContainer(int size) {
		items = NonNullList.withSize(size, ItemStack.EMPTY);
	}

	public int getContainerSize() {
		return items.size();
	}

	public ItemStack getItem(int slot) {
		return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
	}

	public void setItem(int slot, ItemStack stack) {
		items.set(slot, stack);
		setChanged();
	}

	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack s = items.get(slot);
		items.set(slot, ItemStack.EMPTY);
		return s;
	}

	/**
	 * Empty here; Minecraft's SimpleContainer notifies its registered listeners, and this stub
	 * keeps none.
	 */
	public void setChanged() {
	}
}
