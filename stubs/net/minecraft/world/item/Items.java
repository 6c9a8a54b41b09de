// Stand-in for Minecraft's Items: the vanilla items the mod and the host use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
	/**
	 * A BlockItem here; Minecraft's air item is its own AirItem class.
	 */
	public static final Item AIR = block(Blocks.AIR);
	public static final Item STONE = block(Blocks.STONE);
	public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
	public static final Item DIRT = block(Blocks.DIRT);
	public static final Item FARMLAND = block(Blocks.FARMLAND);
	public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
	public static final Item ANVIL = block(Blocks.ANVIL);
	/**
	 * A plain item here; Minecraft's arrow is an ArrowItem that a bow can fire.
	 */
	public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
	public static final Item BARRIER = register("barrier", new Item(new Item.Properties()));
	public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
	public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
	public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
	public static final Item STICK = register("stick", new Item(new Item.Properties()));

	private static Item block(Block block) {
		return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), item);
		return item;
	}
}
