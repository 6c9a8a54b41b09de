// Stand-in for NeoForge's IClientItemExtensions: an item's client-side hooks, here its custom renderer.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
	IClientItemExtensions DEFAULT = new IClientItemExtensions() {
	};

	static IClientItemExtensions of(ItemStack stack) {
		return RegisterClientExtensionsEvent.ITEMS.getOrDefault(stack.getItem(), DEFAULT);
	}

	default BlockEntityWithoutLevelRenderer getCustomRenderer() {
		// Each call makes a new renderer, while NeoForge returns the game's shared one.
		return new BlockEntityWithoutLevelRenderer();
	}
}
