// Stand-in for Minecraft's EntityAnchorArgument: only the anchor points.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
	public enum Anchor {
		FEET,
		EYES
	}
}
