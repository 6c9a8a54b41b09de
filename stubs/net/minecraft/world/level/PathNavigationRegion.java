// Stand-in for Minecraft's PathNavigationRegion: the level area a path search looks at.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class PathNavigationRegion {
	public final Level level;
	public final BlockPos from, to;

	public PathNavigationRegion(Level level, BlockPos from, BlockPos to) {
		this.level = level;
		this.from = from;
		this.to = to;
	}
}
