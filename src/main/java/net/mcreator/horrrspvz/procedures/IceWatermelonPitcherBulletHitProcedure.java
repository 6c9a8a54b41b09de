/*
 * Fires level event 2001 at a point, passing the blue ice default state's id as the event data.
 */
package net.mcreator.horrrspvz.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class IceWatermelonPitcherBulletHitProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// BlockPos.containing floors each coordinate, so (3.7, -0.2, 5.0) targets block (3, -1,
		// 5).
		world.levelEvent(2001, BlockPos.containing(x, y, z), Block.getId(Blocks.BLUE_ICE.defaultBlockState()));
	}
}
