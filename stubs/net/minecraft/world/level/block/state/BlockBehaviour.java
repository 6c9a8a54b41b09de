// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	public static class Properties {
		boolean noCollission;
		SoundType soundType = SoundType.STONE;
		float destroyTime, explosionResistance;

		public static Properties of() {
			return new Properties();
		}

		public Properties sound(SoundType s) {
			soundType = s;
			return this;
		}

		public Properties strength(float destroy, float resist) {
			destroyTime = destroy;
			explosionResistance = resist;
			return this;
		}

		public Properties strength(float v) {
			return strength(v, v);
		}

		public Properties noCollission() {
			noCollission = true;
			return this;
		}

		public Properties requiresCorrectToolForDrops() {
			return this;
		}

		public Properties noOcclusion() {
			return this;
		}

		public Properties lightLevel(java.util.function.ToIntFunction<BlockState> f) {
			return this;
		}
	}
}
