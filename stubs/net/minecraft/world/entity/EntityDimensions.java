// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

/**
 * Has no eye height or attachment points, unlike Minecraft's record.
 */
public record EntityDimensions(float width, float height, boolean fixed) {
	public static EntityDimensions scalable(float w, float h) {
		return new EntityDimensions(w, h, false);
	}

	public EntityDimensions scale(float f) {
		return fixed || f == 1.0F ? this : new EntityDimensions(width * f, height * f, false);
	}
}
