// Stand-in for Minecraft's Mth math helpers.
package net.minecraft.util;

public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float DEG_TO_RAD = PI / 180F;

	/**
	 * Exact Math.sin here; Minecraft's Mth.sin and Mth.cos read a precomputed lookup table, so
	 * their results can differ in the low digits.
	 */
	public static float sin(double v) {
		return (float) Math.sin(v);
	}

	public static float cos(double v) {
		return (float) Math.cos(v);
	}

	public static float sqrt(float v) {
		return (float) Math.sqrt(v);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}

	public static int floor(double v) {
		return (int) Math.floor(v);
	}

	public static int ceil(double v) {
		return (int) Math.ceil(v);
	}

	public static int clamp(int v, int lo, int hi) {
		return Math.min(Math.max(v, lo), hi);
	}

	public static float clamp(float v, float lo, float hi) {
		return v < lo ? lo : Math.min(v, hi);
	}

	public static double clamp(double v, double lo, double hi) {
		return v < lo ? lo : Math.min(v, hi);
	}

	public static float wrapDegrees(float v) {
		float f = v % 360F;
		if (f >= 180F)
			f -= 360F;
		if (f < -180F)
			f += 360F;
		return f;
	}

	public static float rotLerp(float t, float a, float b) {
		return a + t * wrapDegrees(b - a);
	}

	public static float lerp(float t, float a, float b) {
		return a + t * (b - a);
	}

	public static double lerp(double t, double a, double b) {
		return a + t * (b - a);
	}

	public static float frac(float v) {
		return v - (float) Math.floor(v);
	}

	public static float abs(float v) {
		return Math.abs(v);
	}
}
