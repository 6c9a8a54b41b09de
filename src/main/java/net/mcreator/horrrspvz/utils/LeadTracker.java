/*
 * Estimates a target's horizontal velocity for aiming ahead, keeping all state in the plant's
 * persistent data so that each plant tracks one target at a time. velocity is the only method that
 * writes this state. It restarts tracking when the target changes, measures displacement over
 * 10-tick windows, fills a four-entry ring of recent speeds, and updates a 40-tick long-window
 * speed through updateLongWindow. walkingSpeed reads those speeds back, and lastSeen returns the
 * position recorded by the latest velocity call.
 */
package net.mcreator.horrrspvz.utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * 计算提前量的工具：记住目标、按固定窗口采样目标的水平速度，并记录最后看到目标的位置。
 */
public final class LeadTracker {

	private LeadTracker() {
	}

	// 采样窗口（tick）
	private static final int WINDOW_TICKS = 10;
	private static final int LONG_WINDOW_TICKS = 40;
	// 最大速度限幅
	private static final double MAX_SPEED = 0.35;
	private static final double STILL_EPSILON = 0.05;
	/** 判定"在动"的最小速度：超过它才刷新 leadSpeedTick */
	public static final double MIN_MOVING_SPEED = 0.02;
	private static final int SPEED_SAMPLES = 4;
	private static final int SPEED_VALID_TICKS = 60;

	private static final String X = "leadTx";
	private static final String Z = "leadTz";
	private static final String TICK = "leadTick";
	private static final String SLOT = "leadSpeedSlot";
	private static final String TARGET = "leadId";
	private static final String VX = "leadVx";
	private static final String VZ = "leadVz";
	private static final String LONG_TICK = "leadLongTick";
	private static final String LONG_SPEED = "leadLongSpeed";
	private static final String LONG_X = "leadLongX";
	private static final String LONG_Z = "leadLongZ";
	private static final String SPEED_TICK = "leadSpeedTick";
	private static final String SEEN_X = "seenX";
	private static final String SEEN_Y = "seenY";
	private static final String SEEN_Z = "seenZ";

	/**
	 * Returns null until velocity has run at least once, because only remember writes the seen
	 * keys.
	 */
	public static Vec3 lastSeen(Entity plant) {
		CompoundTag data = plant.getPersistentData();
		if (!data.contains(SEEN_X))
			return null;
		return new Vec3(data.getDouble(SEEN_X), data.getDouble(SEEN_Y), data.getDouble(SEEN_Z));
	}

	private static void remember(CompoundTag data, Entity target) {
		data.putDouble(SEEN_X, target.getX());
		// Stores the middle of the bounding box rather than the feet: a target at y=64 with height
		// 2 is recorded at y=65.
		data.putDouble(SEEN_Y, target.getY() + target.getBbHeight() * 0.5);
		data.putDouble(SEEN_Z, target.getZ());
	}

	/**
	 * Returns the largest of the long-window speed and the four ring samples. It returns 0 once
	 * more than 60 ticks have passed since a sample above MIN_MOVING_SPEED. A missing SPEED_TICK
	 * reads as 0, so a plant younger than 61 ticks passes the check.
	 */
	public static double walkingSpeed(Entity plant) {
		CompoundTag data = plant.getPersistentData();
		if (plant.tickCount - data.getInt(SPEED_TICK) > SPEED_VALID_TICKS)
			return 0;
		double v = data.getDouble(LONG_SPEED);
		for (int i = 0; i < SPEED_SAMPLES; i++)
			v = Math.max(v, data.getDouble("leadSpeed" + i));
		return v;
	}

	public static Vec3 velocity(Entity plant, Entity target) {
		CompoundTag data = plant.getPersistentData();
		int now = plant.tickCount;
		int id = target.getId();
		int lastTick = data.getInt(TICK);

		// Resets on a new target id, on first use (stored tick 0), or when tickCount has gone
		// backwards. It returns zero velocity because no displacement is known yet.
		if (data.getInt(TARGET) != id || lastTick == 0 || now < lastTick) {
			data.putInt(TARGET, id);
			data.putInt(TICK, now);
			data.putDouble(X, target.getX());
			data.putDouble(Z, target.getZ());
			data.putDouble(VX, 0);
			data.putDouble(VZ, 0);
			data.putInt(LONG_TICK, 0);
			data.putDouble(LONG_SPEED, 0);
			data.putDouble(LONG_X, target.getX());
			data.putDouble(LONG_Z, target.getZ());
			remember(data, target);
			return Vec3.ZERO;
		}

		int elapsed = now - lastTick;
		double vx = data.getDouble(VX);
		double vz = data.getDouble(VZ);
		// Between windows the previously stored velocity is returned unchanged.
		if (elapsed >= WINDOW_TICKS) {
			double dx = target.getX() - data.getDouble(X);
			double dz = target.getZ() - data.getDouble(Z);
			// Movement of less than 0.05 blocks over the whole window counts as standing still.
			if (dx * dx + dz * dz < STILL_EPSILON * STILL_EPSILON) {
				vx = 0;
				vz = 0;
			} else {
				// Gives blocks per tick: 2 blocks in x over 10 ticks gives vx=0.2, while 5 blocks
				// would give 0.5, scaled down to 0.35.
				vx = dx / elapsed;
				vz = dz / elapsed;
				double speed = Math.sqrt(vx * vx + vz * vz);
				if (speed > MAX_SPEED) {
					double k = MAX_SPEED / speed;
					vx *= k;
					vz *= k;
				}
			}
			data.putDouble(VX, vx);
			data.putDouble(VZ, vz);
			data.putInt(TICK, now);
			data.putDouble(X, target.getX());
			data.putDouble(Z, target.getZ());

			double instant = Math.sqrt(vx * vx + vz * vz);
			// The slot counter keeps growing, and the modulo maps it onto a four-entry ring that
			// overwrites the oldest sample.
			int slot = data.getInt(SLOT) % SPEED_SAMPLES;
			data.putDouble("leadSpeed" + slot, instant);
			data.putInt(SLOT, slot + 1);
			if (instant > MIN_MOVING_SPEED)
				data.putInt(SPEED_TICK, now);
		}
		updateLongWindow(data, target, now);
		remember(data, target);
		return new Vec3(vx, 0, vz);
	}

	/**
	 * A zero LONG_TICK, as set by the reset in velocity, starts a fresh window at now instead of
	 * measuring.
	 */
	private static void updateLongWindow(CompoundTag data, Entity target, int now) {
		int longTick = data.getInt(LONG_TICK);
		if (longTick == 0) {
			data.putInt(LONG_TICK, now);
			data.putDouble(LONG_X, target.getX());
			data.putDouble(LONG_Z, target.getZ());
			return;
		}
		int elapsed = now - longTick;
		if (elapsed < LONG_WINDOW_TICKS)
			return;
		double dx = target.getX() - data.getDouble(LONG_X);
		double dz = target.getZ() - data.getDouble(LONG_Z);
		// Dividing by the actual elapsed ticks rather than 40 keeps the speed right when calls
		// arrive further apart.
		double longSpeed = Math.sqrt(dx * dx + dz * dz) / elapsed;
		data.putDouble(LONG_SPEED, Math.min(longSpeed, MAX_SPEED));
		data.putInt(LONG_TICK, now);
		data.putDouble(LONG_X, target.getX());
		data.putDouble(LONG_Z, target.getZ());
	}
}
