// Stand-in for NeoForge's AnvilUpdateEvent (cancellable).
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class AnvilUpdateEvent extends Event implements ICancellableEvent {
	private final ItemStack left, right;
	private final String name;
	private final Player player;
	private ItemStack output = ItemStack.EMPTY;
	private long cost;
	private int materialCost;

	public AnvilUpdateEvent(ItemStack left, ItemStack right, String name, long cost, Player player) {
		this.left = left;
		this.right = right;
		this.name = name;
		this.cost = cost;
		this.player = player;
	}

	public ItemStack getLeft() {
		return left;
	}

	public ItemStack getRight() {
		return right;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getOutput() {
		return output;
	}

	public void setOutput(ItemStack s) {
		output = s;
	}

	public long getCost() {
		return cost;
	}

	public void setCost(long c) {
		cost = c;
	}

	public int getMaterialCost() {
		return materialCost;
	}

	public void setMaterialCost(int c) {
		materialCost = c;
	}
}
