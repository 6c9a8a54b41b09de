/*
 * A wooden table block that carries a block entity and opens the plant upgrade menu when it is
 * used without an item interaction. Only the server opens the menu. It sends the block position as
 * extra open data, so the client side learns which table the menu belongs to.
 */
package net.mcreator.horrrspvz.block;

import net.mcreator.horrrspvz.block.entity.PlantUpgradeTableBlockEntity;
import net.mcreator.horrrspvz.init.HorrrsPvzModBlocks;
import net.mcreator.horrrspvz.menu.PlantUpgradeMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class PlantUpgradeTableBlock extends Block implements EntityBlock {
	public PlantUpgradeTableBlock() {
		super(BlockBehaviour.Properties.of().sound(SoundType.WOOD).strength(2.5f, 2.5f));
	}

	/**
	 * Reads the deferred holder at call time, so it is only valid after block registration has
	 * run.
	 */
	public static Block block() {
		return HorrrsPvzModBlocks.PLANT_UPGRADE_TABLE.get();
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The client skips this branch. The buf writer appends pos to the menu-open data that is
		// sent to the client.
		if (!level.isClientSide())
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new PlantUpgradeMenu(id, inventory, pos), getName()), buf -> buf.writeBlockPos(pos));
		// sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
		// server.
		return InteractionResult.sidedSuccess(level.isClientSide());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		// Each placed table gets a new block entity of the registered upgrade-table type.
		return new PlantUpgradeTableBlockEntity(pos, state);
	}
}
