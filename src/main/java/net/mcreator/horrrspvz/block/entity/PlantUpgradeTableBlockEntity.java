/*
 * A block entity bound to the upgrade table's registered type. It holds no fields, saved data or
 * tick logic of its own.
 */
package net.mcreator.horrrspvz.block.entity;

import net.mcreator.horrrspvz.init.HorrrsPvzModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PlantUpgradeTableBlockEntity extends BlockEntity {
	public PlantUpgradeTableBlockEntity(BlockPos pos, BlockState state) {
		super(HorrrsPvzModBlockEntities.PLANT_UPGRADE_TABLE.get(), pos, state);
	}
}
