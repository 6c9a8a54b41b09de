// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the flat world use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block AIR = register("air", new AirBlock(BlockBehaviour.Properties.of()));
	public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(BlockBehaviour.Properties.of().sound(SoundType.GRASS)));
	public static final Block DIRT = register("dirt", new Block(BlockBehaviour.Properties.of().sound(SoundType.GRAVEL)));
	public static final Block FARMLAND = register("farmland", new Block(BlockBehaviour.Properties.of().sound(SoundType.GRAVEL)));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(BlockBehaviour.Properties.of().sound(SoundType.WOOD)));
	public static final Block OAK_LEAVES = register("oak_leaves", new Block(BlockBehaviour.Properties.of().sound(SoundType.GRASS)));
	/**
	 * No friction is set for either ice here, while Minecraft's ice sets friction 0.98 and its
	 * blue ice 0.989.
	 */
	public static final Block ICE = register("ice", new Block(BlockBehaviour.Properties.of().sound(SoundType.GLASS)));
	public static final Block BLUE_ICE = register("blue_ice", new Block(BlockBehaviour.Properties.of().sound(SoundType.GLASS)));
	/**
	 * The anvil here uses the metal sound, while Minecraft's anvil uses SoundType.ANVIL.
	 */
	public static final Block ANVIL = register("anvil", new Block(BlockBehaviour.Properties.of().sound(SoundType.METAL)));

	private static Block register(String id, Block block) {
		BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
		return block;
	}
}
