/*
 * Keeps a plant's anchor x and z in its persistent data. anchor records the current position,
 * hasAnchor checks only the x key, and x and z read the stored values back.
 */
package net.mcreator.horrrspvz.utils;

import net.minecraft.world.entity.Entity;

/**
 * 植物锚定在地里的坐标。
 */
public final class PlantLock {

	private PlantLock() {
	}

	private static final String X = "plantx";
	private static final String Z = "plantz";

	public static boolean hasAnchor(Entity plant) {
		return plant.getPersistentData().contains(X);
	}

	public static void anchor(Entity plant) {
		plant.getPersistentData().putDouble(X, plant.getX());
		plant.getPersistentData().putDouble(Z, plant.getZ());
	}

	/**
	 * Returns 0 when no anchor has been stored.
	 */
	public static double x(Entity plant) {
		return plant.getPersistentData().getDouble(X);
	}

	public static double z(Entity plant) {
		return plant.getPersistentData().getDouble(Z);
	}
}
