// Stand-in for Minecraft's VoxelShape: a set of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> boxes) {
	public static final VoxelShape EMPTY = new VoxelShape(List.of());

	/**
	 * World coordinates here; Minecraft's shapes are block-local.
	 */
	public static VoxelShape block(BlockPos pos) {
		return new VoxelShape(List.of(new AABB(pos)));
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}
}
