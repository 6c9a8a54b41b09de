// Stand-in for Minecraft's BlockState: here a block with no properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A state is only its block; collision is a full cube unless air or noCollission, not the block's
 * own shape as in Minecraft.
 */
public record BlockState(Block getBlock) {
	public boolean is(Block block) {
		return getBlock == block;
	}

	public boolean is(TagKey<Block> tag) {
		return BuiltInRegistries.BLOCK.tagContains(tag, BuiltInRegistries.BLOCK.getKey(getBlock));
	}

	public boolean isAir() {
		return getBlock instanceof net.minecraft.world.level.block.AirBlock;
	}

	public VoxelShape getCollisionShape(LevelAccessor level, BlockPos pos) {
		return isAir() || getBlock.properties().noCollission ? VoxelShape.EMPTY : VoxelShape.block(pos);
	}

	public net.minecraft.world.ItemInteractionResult useItemOn(net.minecraft.world.item.ItemStack stack, Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand, net.minecraft.world.phys.BlockHitResult hit) {
		return getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
	}

	public net.minecraft.world.InteractionResult useWithoutItem(Level level, net.minecraft.world.entity.player.Player player, net.minecraft.world.phys.BlockHitResult hit) {
		return getBlock.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
	}

	public boolean isSolid() {
		return !isAir() && !getBlock.properties().noCollission;
	}

	@Override
	public String toString() {
		return "Block{" + BuiltInRegistries.BLOCK.getKey(getBlock) + "}";
	}
}
