package net.mcreator.horrrspvz.utils;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Solves the launch velocity that lands a lobbed shot on a moving target.
 *
 * <p>The shot is thrown on an arc, so it has to be aimed at where the target
 * <em>will be</em> when it lands, not where it stands now.
 *
 * <h3>Apex first</h3>
 * The shooter fixes its {@linkplain #apexFor apex} first (tall lob while still,
 * flatter shot on the move) and derives everything else from it: the time of
 * flight, and the horizontal speed that covers the range in exactly that time.
 *
 * <p>The flight is simulated per tick with the gravity and drag below.
 */
public final class BallisticAim {

	/** Downward acceleration, per tick. */
	private static final double GRAVITY = 0.05;
	/** Velocity multiplier, per tick. */
	private static final double DRAG = 0.99;
	/** Longest flight that is simulated, in ticks. */
	private static final int MAX_TICKS = 140;
	/** Apex while the shooter stands still — tall loft. */
	private static final double APEX_STILL = 6.0;
	/** Apex while the shooter walks — flatter arc. */
	private static final double APEX_MOVING = 3.0;
	/** How much the apex is raised each time an arc never comes down through the target height. */
	private static final double APEX_STEP = 2.0;
	/** Fastest launch allowed; an arc that needs more counts as out of reach. */
	private static final double MAX_SPEED = 3.5;
	/** Speed of the plain shot along the view axis. */
	private static final double FALLBACK_SPEED = 1.2;

	/**
	 * Passes of predict-and-resolve: each new solve changes the time of flight,
	 * and with it the predicted landing position being aimed at.
	 */
	private static final int LEAD_ITERATIONS = 6;
	/** Convergence on the landing distance, in blocks. */
	private static final double LEAD_EPSILON = 0.02;

	private BallisticAim() {
	}

	/**
	 * A launch that has been solved and can be flown.
	 *
	 * @param direction unit vector — the parabola lives in its vertical plane
	 * @param speed     launch speed, in blocks per tick
	 */
	public record Aim(Vec3 direction, float speed) {
	}

	/** A plain shot along the view axis at a fixed speed. */
	public static Aim fallback(Vec3 lookAngle) {
		return new Aim(lookAngle.normalize(), (float) FALLBACK_SPEED);
	}

	/**
	 * Apex for this shooter: tall loft while still, flatter arc on the move.
	 */
	public static double apexFor(Entity shooter) {
		return LeadTracker.walkingSpeed(shooter) > LeadTracker.MIN_MOVING_SPEED ? APEX_MOVING : APEX_STILL;
	}

	/**
	 * Aims at the middle of {@code target}'s bounding box where it will be when
	 * the shot lands, as given by {@link TargetPredictor}.
	 *
	 * @return the aim, or {@code null} when no arc within {@link #MAX_SPEED} reaches it
	 */
	@Nullable
	public static Aim aimAt(Vec3 muzzle, Entity shooter, Entity target) {
		// The shot aims at mid-height of the target's bounding box, not at its feet.
		double aimOffsetY = target.getBbHeight() * 0.5;
		double apex = apexFor(shooter);

		double horizontal = horizontalDistance(muzzle, target.getX(), target.getZ());
		// Below this distance the horizontal direction cannot be normalised.
		if (horizontal < 1.0e-4) {
			// Directly overhead: there is no horizontal direction, so throw straight up.
			return new Aim(new Vec3(0.0, 1.0, 0.0), (float) verticalSpeedForApex(apex));
		}

		// The first solve aims at the target's current position.
		double aimX = target.getX();
		double aimY = target.getY() + aimOffsetY;
		double aimZ = target.getZ();
		double vh = 0.0;
		double vv0 = 0.0;
		boolean solved = false;

		// Each pass re-solves for the predicted landing range. Only the x and z of the prediction
		// are used; the aim height stays at the target's current y plus the offset.
		for (int iteration = 0; iteration < LEAD_ITERATIONS; iteration++) {
			Solution s = solve(horizontal, aimY - muzzle.y, apex);
			// One unreachable pass abandons the whole aim, even if earlier passes solved.
			if (s == null)
				return null;
			vh = s.horizontalSpeed;
			vv0 = s.verticalSpeed;
			solved = true;

			Vec3 next = TargetPredictor.predict(shooter, target, s.ticks);
			double nextX = next.x;
			double nextY = target.getY() + aimOffsetY;
			double nextZ = next.z;
			double nextHorizontal = horizontalDistance(muzzle, nextX, nextZ);

			aimX = nextX;
			aimY = nextY;
			aimZ = nextZ;

			// If the range never settles, the last pass's speeds are used. Those speeds were
			// solved for the range before the final prediction, while the direction points at the
			// final prediction.
			if (Math.abs(nextHorizontal - horizontal) < LEAD_EPSILON) {
				horizontal = nextHorizontal;
				break;
			}
			horizontal = nextHorizontal;
		}
		if (!solved)
			return null;

		double dx = aimX - muzzle.x;
		double dz = aimZ - muzzle.z;
		double flatDist = Math.sqrt(dx * dx + dz * dz);
		// The prediction sits right above the muzzle, so the shot goes straight up with the solved
		// vertical speed.
		if (flatDist < 1.0e-6)
			return new Aim(new Vec3(0.0, 1.0, 0.0), (float) vv0);

		double invFlat = 1.0 / flatDist;
		// Split the launch speed into a horizontal part pointed at the aim point
		// and the vertical part from the solve.
		double speed = Math.hypot(vh, vv0);
		// speed is never zero because vv0 is at least about 0.01. Example: vh 0.6 and vv0 0.8 give
		// speed 1.0, cos 0.6 and sin 0.8, so the direction has unit length.
		double cos = vh / speed;
		double sin = vv0 / speed;
		return new Aim(new Vec3(dx * invFlat * cos, sin, dz * invFlat * cos), (float) speed);
	}

	/**
	 * Aims at a fixed point on the tall lob.
	 */
	@Nullable
	public static Aim aimAtPoint(Vec3 muzzle, Vec3 point) {
		double dx = point.x - muzzle.x;
		double dz = point.z - muzzle.z;
		double distance = Math.sqrt(dx * dx + dz * dz);
		if (distance < 1.0e-4)
			return new Aim(new Vec3(0.0, 1.0, 0.0), (float) verticalSpeedForApex(APEX_STILL));

		// The tall lob is always used here, whether or not anything is moving.
		Solution s = solve(distance, point.y - muzzle.y, APEX_STILL);
		if (s == null)
			return null; // same contract as aimAt — out of reach

		double invFlat = 1.0 / distance;
		double speed = Math.hypot(s.horizontalSpeed, s.verticalSpeed);
		double cos = s.horizontalSpeed / speed;
		double sin = s.verticalSpeed / speed;
		return new Aim(new Vec3(dx * invFlat * cos, sin, dz * invFlat * cos), (float) speed);
	}

	private static double horizontalDistance(Vec3 muzzle, double toX, double toZ) {
		double dx = toX - muzzle.x;
		double dz = toZ - muzzle.z;
		return Math.sqrt(dx * dx + dz * dz);
	}

	/**
	 * Finds the vertical launch speed for the apex — raised by {@link #APEX_STEP}
	 * while the arc never comes down through {@code rise} — and the horizontal
	 * speed that covers {@code horizontalRange} in that flight time.
	 *
	 * @return {@code null} when no such arc is found, or when it would launch faster
	 *         than {@link #MAX_SPEED}
	 */
	@Nullable
	private static Solution solve(double horizontalRange, double rise, double apex) {
		int ticks = -1;
		double vv0 = 0.0;
		// Up to six apexes are tried, raised by APEX_STEP each time. From the still apex that
		// means 6, 8, 10, 12, 14 and 16 blocks.
		for (int step = 0; step < 6; step++) {
			vv0 = verticalSpeedForApex(apex + APEX_STEP * step);
			ticks = descendTick(vv0, rise);
			if (ticks > 0)
				break;
		}
		// No arc came down through the rise within MAX_TICKS, for example when the target is above
		// the highest apex tried.
		if (ticks <= 0)
			return null;

		double perUnitVh = horizontalPerUnitSpeed(ticks);
		if (perUnitVh <= 1.0e-9)
			return null;
		// Example: 30 ticks gives (1 - 0.99^30) / 0.01 ≈ 26.0, so a 13-block range needs vh ≈ 0.5.
		double vh = horizontalRange / perUnitVh;

		if (Math.hypot(vh, vv0) > MAX_SPEED)
			return null; // range past MAX_SPEED
		return new Solution(vh, vv0, ticks);
	}

	private record Solution(double horizontalSpeed, double verticalSpeed, int ticks) {
	}

	/**
	 * Bisects for the vertical launch speed whose simulated apex reaches
	 * {@code targetApex}; the apex rises with the launch speed.
	 */
	private static double verticalSpeedForApex(double targetApex) {
		// An apex higher than what 3.0 reaches returns just under 3.0. 48 halvings shrink the
		// bracket far below any useful precision.
		double lo = 0.01;
		double hi = 3.0;
		for (int i = 0; i < 48; i++) {
			double mid = (lo + hi) * 0.5;
			if (apexOf(mid) < targetApex)
				lo = mid;
			else
				hi = mid;
		}
		return (lo + hi) * 0.5;
	}

	private static double apexOf(double vv0) {
		double vv = vv0;
		double y = 0.0;
		double apex = 0.0;
		for (int tick = 0; tick < MAX_TICKS; tick++) {
			// Position moves before velocity is updated, in the same order as descendTick, so both
			// follow the same flight.
			y += vv;
			if (y > apex)
				apex = y;
			vv = vv * DRAG - GRAVITY;
			// Once the shot is falling and below the launch height, velocity only grows more
			// negative.
			if (vv < 0.0 && y < 0.0)
				break; // it will never climb again
		}
		return apex;
	}

	/**
	 * Ticks until the shot, after its peak, first crosses {@code height} going
	 * down — i.e. reaches the target — or {@code -1} when it never does.
	 */
	private static int descendTick(double vv0, double height) {
		double vv = vv0;
		double y = 0.0;
		boolean ascending = true;
		for (int tick = 1; tick <= MAX_TICKS; tick++) {
			double before = y;
			y += vv;
			vv = vv * DRAG - GRAVITY;
			// After the peak, velocity stays negative, because drag keeps its sign and gravity
			// keeps subtracting.
			if (ascending && vv <= 0.0)
				ascending = false;
			// The strict comparison on before makes each crossing count once. A target below the
			// muzzle (negative height) is reached later in the fall.
			if (!ascending && before > height && height >= y)
				return tick;
		}
		return -1;
	}

	/** Sum of the per-tick multipliers {@code vh *= DRAG}: {@code horizontal = vh × horizontalPerUnitSpeed(t)}. */
	private static double horizontalPerUnitSpeed(int ticks) {
		// This is the closed form of the geometric series 1 + DRAG + DRAG² + … over the ticks.
		// Horizontal motion has drag only, with no gravity.
		return (1.0 - Math.pow(DRAG, ticks)) / (1.0 - DRAG);
	}
}
