// Stand-in for Minecraft's PathNavigationRegion: the level area a path search looks at.
package net.minecraft.world.level;

public class PathNavigationRegion {
	public final Level level;

	public PathNavigationRegion(Level level) {
		this.level = level;
	}
}
