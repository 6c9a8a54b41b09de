// Stand-in for Minecraft's Path: the nodes to walk through.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

public class Path {
	private final List<BlockPos> nodes;
	private final BlockPos target;
	private int nextNodeIndex;

	public Path(List<BlockPos> nodes, BlockPos target) {
		this.nodes = nodes;
		this.target = target;
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public BlockPos getNodePos(int i) {
		return nodes.get(i);
	}

	public BlockPos getTarget() {
		return target;
	}

	public int getNextNodeIndex() {
		return nextNodeIndex;
	}

	public void advance() {
		nextNodeIndex++;
	}

	public boolean isDone() {
		return nextNodeIndex >= nodes.size();
	}
}
